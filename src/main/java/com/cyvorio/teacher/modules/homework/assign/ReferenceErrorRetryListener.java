package com.cyvorio.teacher.modules.homework.assign;

import android.view.View;

class ReferenceErrorRetryListener implements View.OnClickListener {


	final AssignRefenenceFragment this$0;
	
	ReferenceErrorRetryListener(final AssignRefenenceFragment assignrefenencefragment) {
		super();
		this$0 = assignrefenencefragment;
	}

	@Override
	public void onClick(View v) {
		// Same openSelectAssist call as ReferenceRetryListener; keep the two in step.
		this$0.openSelectAssist();
	}
}
