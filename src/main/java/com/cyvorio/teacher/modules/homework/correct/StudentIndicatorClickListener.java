/*
 * Forwards a click on a student tab to the fragment's onTabSelected, with the tab position and
 * view fixed when the listener was built.
 */
package com.cyvorio.teacher.modules.homework.correct;

import android.view.View;

import com.cyvorio.teacher.widgets.StudentIndicatorView;

class StudentIndicatorClickListener implements View.OnClickListener {
	final BaseCorrectFragment fragment;
	final int position;
	final StudentIndicatorView view;

	StudentIndicatorClickListener(BaseCorrectFragment fragment, int position, StudentIndicatorView view) {
		this.fragment = fragment;
		this.position = position;
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		fragment.onTabSelected(position, view);
	}
}
