/*
 * Renders a list of SectionNode rows, each showing the node's name plus an icon and text color
 * chosen by whether the node has children. Each row view is inflated once, and its title and icon
 * are cached in a ChapterViewHolder stored as the view's tag, so recycled rows only rebind data.
 */
package com.cyvorio.teacher.modules.homework.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.solsabex.framework.app.adapter.BaseListAdapter;
import com.cyvorio.teacher.base.bean.SectionNode;
import com.cyvorio.teacher.grammar.R;

public class ChapterAdapter extends BaseListAdapter {
	/**
	 * Returned as the view type of every row; fixed by the constructor.
	 */
	private int viewType = 0;

	public ChapterAdapter(Context context,int type) {
		super(context);
		viewType = type;
	}
	
	@Override
	public int getItemViewType(int position) {
		return viewType;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ChapterViewHolder viewHolder = null;
		if(convertView==null){
			convertView = View.inflate(context, R.layout.layout_homework_make_section_chapter, null);
			viewHolder = new ChapterViewHolder(this);
			viewHolder.title = (TextView)convertView.findViewById(R.id.homework_make_section_sectiontxt);
			viewHolder.icon = (ImageView) convertView.findViewById(R.id.homework_make_section_icon);
			convertView.setTag(viewHolder);
		}else{
			viewHolder = (ChapterViewHolder)convertView.getTag();
		}
		SectionNode node = (SectionNode)getItem(position);
		viewHolder.title.setText(node.sectionName);
		// A null children list is treated like an empty one, so only nodes with at least one child
		// get the next icon and the darker gray.
		if (node.children != null && node.children.size() != 0){
			viewHolder.icon.setImageResource(R.drawable.bt_homework_section_item_icon_next);
			viewHolder.title.setTextColor(Color.parseColor("#808080"));
		}else{
			viewHolder.icon.setImageResource(R.drawable.bt_homework_section_item_icon_no);
			viewHolder.title.setTextColor(Color.parseColor("#cacaca"));
		}
		return convertView;
	}
	
}
