/*
 * Renders groups of questions, where each item is a List of QuestionItem headed by its first
 * item's title. Each row shows the group title and its question count, and then either a grid of
 * per-question results or a nested list of sections, chosen by the first item's type. Questions of
 * type 5, 6 or 7 count by their subQuestions, and other questions count as one. The total of all
 * earlier groups becomes the offset handed to the nested adapter, so numbering runs on from group
 * to group. Clicks in either nested view reach the QuestionClickListener given to the constructor.
 */
package com.cyvorio.teacher.modules.homework.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.solsabex.framework.app.adapter.BaseListAdapter;
import com.cyvorio.teacher.base.db.entity.QuestionItem;
import com.cyvorio.teacher.grammar.R;

import java.util.List;

public class HomeworkResultAdapter extends BaseListAdapter {
	/**
	 * Read by QuestionGridClickListener and handed to each new ResultSectionAdapter; when it is
	 * null, grid taps are ignored.
	 */
	QuestionClickListener listener;
	
	public HomeworkResultAdapter(Context context,QuestionClickListener listener) {
		super(context);
		this.listener = listener;
	}

	/**
	 * Sums the question counts of all groups before the given one, and a null group adds nothing.
	 * For groups [two plain items] and [one type-5 item with 3 subQuestions], calling it for group
	 * 2 gives 2 + 3 = 5.
	 */
	private int countQuestionsBefore(int group) {
		int cnt = 0;
		for (int i = 0; i < group; i++) {
			List list = (List) getItem(i);
			if (list != null) {
				for (int j = 0; j < list.size(); j++) {
					QuestionItem item = (QuestionItem) list.get(j);
					if (item.type != 6&&item.type!=5&&item.type!=7) {
						cnt++;
					} else if (item.subQuestions != null) {
						cnt = cnt + item.subQuestions.size();
					}
				}
			}
		}
		return cnt;
	}

	/**
	 * Applies the same rule as countQuestionsBefore to one group, and a grouped item with null
	 * subQuestions adds zero.
	 */
	private int countQuestionsInGroup(int group) {
		List list = (List) getItem(group);
		int cnt = 0;
		for (int j = 0; j < list.size(); j++) {
			QuestionItem item = (QuestionItem) list.get(j);
			if (item.type != 6&& item.type != 5&&item.type != 7) {
				cnt++;
			} else {
				if(item.subQuestions!=null)
				cnt = cnt + item.subQuestions.size();
			}
		}
		return cnt;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ResultItemViewHolder viewHolder = null;
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.layout_homework_content_result_item, null);
			viewHolder = new ResultItemViewHolder(this);
			viewHolder.title = (TextView) convertView.findViewById(R.id.homework_content_item_title);
			viewHolder.count = (TextView) convertView.findViewById(R.id.homework_content_item_questioncnt);
			viewHolder.listView = (ListView)convertView.findViewById(R.id.homework_content_item_listview);
			viewHolder.gridView = (GridView) convertView.findViewById(R.id.homework_content_item_gridview);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ResultItemViewHolder) convertView.getTag();
		}

		List mQuestionItems = (List) getItem(position);
		ResultGridAdapter adapter = null;
		ResultSectionAdapter sectionAdapter = null;
		// An empty group skips all binding, so the row keeps whatever it showed last.
		if (mQuestionItems.size() > 0) {
			QuestionItem data = (QuestionItem) mQuestionItems.get(0);
			viewHolder.title.setText(data.getTitle());
			int offset = countQuestionsBefore(position);
			int cnt = countQuestionsInGroup(position);
			viewHolder.count.setText(cnt + "道");
			
			// The first item's type decides the layout for the whole group.
			if (data.type != 6&&data.type != 5&&data.type != 7) {
				viewHolder.gridView.setVisibility(View.VISIBLE);
				viewHolder.listView.setVisibility(View.GONE);
				// A recycled row may already hold an adapter from an earlier bind, so that adapter
				// is reused and only its offset and items are replaced.
				adapter = (ResultGridAdapter) viewHolder.gridView.getAdapter();
				if (adapter == null) {
					adapter = new ResultGridAdapter(context);
					viewHolder.gridView.setAdapter(adapter);
				}
				adapter.setOffset(offset);
				adapter.setItems(mQuestionItems);
				// The listener captures this group's list, so the tapped position indexes into the
				// group and excludes the offset.
				viewHolder.gridView.setOnItemClickListener(new QuestionGridClickListener(this, mQuestionItems));
			}else{
				viewHolder.gridView.setVisibility(View.GONE);
				viewHolder.listView.setVisibility(View.VISIBLE);
				sectionAdapter = (ResultSectionAdapter) viewHolder.listView.getAdapter();
				if (sectionAdapter == null) {
					sectionAdapter = new ResultSectionAdapter(context,listener);
					viewHolder.listView.setAdapter(sectionAdapter);
				}
				sectionAdapter.setOffset(offset);
				sectionAdapter.setItems(mQuestionItems);
			}
			
		}
		return convertView;
	}
}
