/*
 * View holder for one student row; it caches the avatar, name and sort-value views that
 * StudentListAdapter.getView fills.
 */
package com.cyvorio.teacher.modules.students.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class StudentItemHolder {
	final StudentListAdapter adapter;
	public ImageView avatarView;
	public TextView nameView;
	public TextView sortView;

	StudentItemHolder(StudentListAdapter adapter) {
		this.adapter = adapter;
	}
}
