/*
 * Click handler that switches the web list fragment's edit mode on or off through toggleEditMode
 * on each click.
 */
package com.cyvorio.teacher.modules.homework.assign;

import android.view.View;

class WebListRefreshClickListener implements View.OnClickListener {


	final AssignWebListFragment fragment;
	
	WebListRefreshClickListener(final AssignWebListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.toggleEditMode();
	}
}
