package com.cyvorio.teacher.modules.homework.assign;

import android.support.v4.widget.SwipeRefreshLayout;

class ReferenceRefreshListener implements SwipeRefreshLayout.OnRefreshListener {


	final AssignRefenenceFragment this$0;
	
	ReferenceRefreshListener(final AssignRefenenceFragment assignrefenencefragment) {
		super();
		this$0 = assignrefenencefragment;
	}

	@Override
	public void onRefresh() {
		// Swipe refresh uses the same loadAssistInfo(false) call as the material-changed
		// broadcast.
		this$0.loadAssistInfo(false);
	}
}
