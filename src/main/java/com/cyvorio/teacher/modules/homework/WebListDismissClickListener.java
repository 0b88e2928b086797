/*
 * Closes the filter popup the fragment currently holds when the bound view is tapped.
 */
package com.cyvorio.teacher.modules.homework;

import android.view.View;

class WebListDismissClickListener implements View.OnClickListener {
	final HomeworkWebListFragment fragment;

	WebListDismissClickListener(HomeworkWebListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.mCurrentPopupWindow.dismiss();
	}
}
