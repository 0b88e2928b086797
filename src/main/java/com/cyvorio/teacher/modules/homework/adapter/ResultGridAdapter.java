/*
 * Draws one grid cell per QuestionItem, showing the question's number and a circular bar with its
 * right rate as a percentage. The offset shifts the numbering so grids spread over groups or
 * sections continue one sequence. The bar is sized from a fifth of the screen width.
 */
package com.cyvorio.teacher.modules.homework.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solsabex.framework.app.adapter.BaseListAdapter;
import com.solsabex.framework.utils.BaseApp;
import com.solsabex.framework.utils.ScreenUtils;
import com.cyvorio.teacher.base.db.entity.QuestionItem;
import com.cyvorio.teacher.grammar.R;
import com.cyvorio.teacher.widgets.CircleProgressBar;

public class ResultGridAdapter extends BaseListAdapter {

	private int offset;

	public ResultGridAdapter(Context context) {
		super(context);
	}

	/**
	 * Triggers a redraw so the new numbers appear.
	 */
	public void setOffset(int offset) {
		this.offset = offset;
		notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ProgressItemViewHolder viewHolder = null;
		if(convertView==null){
			convertView = View.inflate(context, R.layout.layout_homework_content_result_state_item, null);
			viewHolder = new ProgressItemViewHolder(this);
			viewHolder.index = (TextView) convertView.findViewById(R.id.homework_content_result_sub_item_index);
			viewHolder.progressBar =(CircleProgressBar) convertView.findViewById(R.id.homework_content_result_sub_item_progressbar);
			convertView.setTag(viewHolder);
		}else{
			viewHolder = (ProgressItemViewHolder)convertView.getTag();
		}
		
		QuestionItem item = (QuestionItem) getItem(position);
		// With offset 3, the first cell shows 4.
		viewHolder.index.setText((position + 1 + offset) + "");
		// A rightRate of 0.75 shows 75, and any negative rate shows 0.
		viewHolder.progressBar.setProgress(item.rightRate<0?0:(int)(item.rightRate*100));
		
		ViewGroup.LayoutParams params = viewHolder.progressBar.getLayoutParams();
		// Takes a fifth of the screen width and subtracts a 20 dp margin.
		int tmpWidth = context.getResources().getDisplayMetrics().widthPixels/5 - ScreenUtils.dpToPx(20);
		// Screens at least 1536 pixels wide use an 80 dp margin instead.
		if (BaseApp.getAppContext().getResources().getDisplayMetrics().widthPixels >= 1536) {
			tmpWidth = context.getResources().getDisplayMetrics().widthPixels/5 - ScreenUtils.dpToPx(80);
		}
		// Width and height get the same value so the bar stays square.
		params.width = tmpWidth;
		params.height = tmpWidth;
		return convertView;
	}

}
