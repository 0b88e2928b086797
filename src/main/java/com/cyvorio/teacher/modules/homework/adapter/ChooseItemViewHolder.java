package com.cyvorio.teacher.modules.homework.adapter;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Cached views of one QuestionListAdapter row, plus a reference to that adapter.
 */
class ChooseItemViewHolder {
	public TextView title;
	public TextView subtitle;
	public ImageView leftIcon;
	public ImageView rightIcon;
	public CheckBox checkBox;

	final QuestionListAdapter adapter;
	
	ChooseItemViewHolder(QuestionListAdapter adapter) {
		this.adapter = adapter;
	}
	
}
