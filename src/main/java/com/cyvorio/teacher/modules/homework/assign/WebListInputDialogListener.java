package com.cyvorio.teacher.modules.homework.assign;

import android.app.Dialog;

import com.cyvorio.teacher.modules.common.InputDialogListener;

class WebListInputDialogListener implements InputDialogListener {


	final AssignWebListFragment this$0;
	
	WebListInputDialogListener(final AssignWebListFragment assignwebfragment) {

		super();
		this$0 = assignwebfragment;
	}


	@Override
	public void onInputResult(Dialog dialog, boolean confirmed, String message) {
		// Confirmed input goes to access$1900 before dismissal; either way the shared dialog
		// closes.
		if (confirmed) {
			this$0.createGroup(message);
			this$0.dialog.dismiss();
		} else {
			this$0.dialog.dismiss();
		}
	}
}
