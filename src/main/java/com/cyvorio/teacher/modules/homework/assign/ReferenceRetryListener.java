package com.cyvorio.teacher.modules.homework.assign;

import android.view.View;

/**
 * Shares openSelectAssist with ReferenceErrorRetryListener, so both retry views act the same.
 */
class ReferenceRetryListener implements View.OnClickListener {


	final AssignRefenenceFragment fragment;
	
	ReferenceRetryListener(final AssignRefenenceFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.openSelectAssist();
	}
}
