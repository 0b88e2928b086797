/*
 * Lists the QuestionItems of one group and gives each row its own ResultGridAdapter. A plain
 * question becomes a one-cell grid, and a question of type 5, 6 or 7 shows one cell per
 * subquestion. Numbering starts from the offset set by HomeworkResultAdapter and adds the
 * questions in earlier rows. Taps on cells go to the shared QuestionClickListener through
 * SubItemClickListener.
 */
package com.cyvorio.teacher.modules.homework.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.solsabex.framework.app.adapter.BaseListAdapter;
import com.cyvorio.teacher.base.db.entity.QuestionItem;
import com.cyvorio.teacher.grammar.R;

import java.util.ArrayList;
import java.util.List;

public class ResultSectionAdapter extends BaseListAdapter {
	private int offset;
	QuestionClickListener listener;

	public ResultSectionAdapter(Context context,QuestionClickListener listener) {
		super(context);
		this.listener = listener;
	}

	/**
	 * For items [plain, type 6 with 4 subQuestions, plain], position 2 gets 1 + 4 = 5.
	 */
	private int countQuestionsBefore(int group) {
		int cnt = 0;
		for (int i = 0; i < group; i++) {
			QuestionItem item = (QuestionItem) getItem(i);
			if (item.type != 6&&item.type != 5&&item.type != 7) {
				cnt++;
			} else if (item.subQuestions != null) {
				cnt = cnt + item.subQuestions.size();
			}
		}
		return cnt;
	}

	public void setOffset(int offset) {
		this.offset = offset;
		notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ResultSectionViewHolder viewHolder = null;
		if(convertView==null){
			convertView = View.inflate(context, R.layout.layout_homework_content_result_sub_item, null);
			viewHolder = new ResultSectionViewHolder(this);
			viewHolder.gridView = (GridView) convertView.findViewById(R.id.homework_content_item_gridview);
			viewHolder.divider = convertView.findViewById(R.id.homework_content_item_devide);
			convertView.setTag(viewHolder);
		}else{
			viewHolder = (ResultSectionViewHolder) convertView.getTag();
		}
		QuestionItem item = (QuestionItem) getItem(position);

		ResultGridAdapter adapter = (ResultGridAdapter) viewHolder.gridView.getAdapter();
		if (adapter == null) {
			adapter = new ResultGridAdapter(context);
			viewHolder.gridView.setAdapter(adapter);
		}
		if(item.type != 6 && item.type != 5&&item.type != 7){
			List list = new ArrayList<>();
			list.add(item);
			adapter.setItems(list);
		}else
			adapter.setItems(item.subQuestions);
		
		// Hides the divider under the last row only.
		if (getCount() == position + 1) {
			viewHolder.divider.setVisibility(View.GONE);
		} else {
			viewHolder.divider.setVisibility(View.VISIBLE);
		}
		// With an offset of 10, the third row in the example above gets 15, so its cell shows 16.
		adapter.setOffset(offset + countQuestionsBefore(position));
		// SubItemClickListener looks up the tapped cell in the question's subQuestions, not in the
		// grid's items.
		viewHolder.gridView.setOnItemClickListener(new SubItemClickListener(this, item));
		return convertView;
	}
}
