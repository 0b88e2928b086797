package com.cyvorio.teacher.modules.homework.assign;

import android.view.View;

class WebListRefreshClickListener implements View.OnClickListener {


	final AssignWebListFragment this$0;
	
	WebListRefreshClickListener(final AssignWebListFragment assignwebfragment) {
		super();
		this$0 = assignwebfragment;
	}

	@Override
	public void onClick(View v) {
		// A click toggles edit mode; nothing is reloaded here.
		this$0.toggleEditMode();
	}
}
