package com.cyvorio.teacher.modules.homework.assign;

import android.view.View;

class ReferenceErrorRetryListener implements View.OnClickListener {


	final AssignRefenenceFragment fragment;
	
	ReferenceErrorRetryListener(final AssignRefenenceFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// Same openSelectAssist call as ReferenceRetryListener; keep the two in step.
		fragment.openSelectAssist();
	}
}
