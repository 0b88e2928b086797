/*
 * Caches a StudentListAdapter row's photo and name views, kept in the row's tag.
 */
package com.cyvorio.teacher.modules.homework.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class StudentViewHolder {
	public ImageView icon;
	public TextView name;

	final StudentListAdapter adapter;

	StudentViewHolder(StudentListAdapter adapter) {
		this.adapter = adapter;
	}
}
