package com.cyvorio.teacher.modules.homework.assign;

import android.view.View;

/**
 * Shares access$1600 with ReferenceErrorRetryListener, so both retry views act the same.
 */
class ReferenceRetryListener implements View.OnClickListener {


	final AssignRefenenceFragment this$0;
	
	ReferenceRetryListener(final AssignRefenenceFragment assignrefenencefragment) {
		super();
		this$0 = assignrefenencefragment;
	}

	@Override
	public void onClick(View v) {
		this$0.openSelectAssist();
	}
}
