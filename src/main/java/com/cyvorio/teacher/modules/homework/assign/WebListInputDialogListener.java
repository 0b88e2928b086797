package com.cyvorio.teacher.modules.homework.assign;

import android.app.Dialog;

import com.cyvorio.teacher.modules.common.InputDialogListener;

class WebListInputDialogListener implements InputDialogListener {


	final AssignWebListFragment fragment;
	
	WebListInputDialogListener(final AssignWebListFragment fragment) {
		this.fragment = fragment;
	}


	@Override
	public void onInputResult(Dialog dialog, boolean confirmed, String message) {
		// Confirmed input goes to createGroup before dismissal; either way the shared dialog
		// closes.
		if (confirmed) {
			fragment.createGroup(message);
			fragment.dialog.dismiss();
		} else {
			fragment.dialog.dismiss();
		}
	}
}
