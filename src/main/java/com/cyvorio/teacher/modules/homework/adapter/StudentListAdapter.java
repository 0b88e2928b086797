/*
 * Shows one row per StudentInfo with the student's photo and user name. Each row is inflated once
 * and its views are cached in a StudentViewHolder tag. Every bind asks ImageLoader to display
 * headPhoto in the icon, passing default_img and a CircleBitmapDisplayer.
 */
package com.cyvorio.teacher.modules.homework.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.solsabex.framework.app.adapter.BaseListAdapter;
import com.cyvorio.base.image.ImageLoader;
import com.cyvorio.teacher.base.bean.StudentInfo;
import com.cyvorio.teacher.grammar.R;
import com.cyvorio.teacher.widgets.CircleBitmapDisplayer;

public class StudentListAdapter extends BaseListAdapter{
	
	public StudentListAdapter(Context context){
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		StudentViewHolder viewHolder = null;
		if(convertView==null){
			convertView = View.inflate(context, R.layout.layout_studentlist_item, null);
			viewHolder = new StudentViewHolder(this);
			viewHolder.icon = (ImageView)convertView.findViewById(R.id.studentlist_item_studenticon);
			viewHolder.name = (TextView)convertView.findViewById(R.id.studentlist_item_studentname);
			convertView.setTag(viewHolder);
		}else{
			viewHolder = (StudentViewHolder)convertView.getTag();
		}
		StudentInfo info = (StudentInfo)getItem(position);
        // Runs on every bind, recycled rows included, so the icon is always reassigned to the
        // current student's photo.
        ImageLoader.getInstance().displayImage(info.headPhoto, viewHolder.icon, R.drawable.default_img,
				new CircleBitmapDisplayer());
		viewHolder.name.setText(info.userName);
		return convertView;
	}
	
}
