/*
 * Button handler for the delete confirmation dialog; position 0 deletes the selected questions.
 */
package com.cyvorio.teacher.modules.homework.assign;

import android.app.Dialog;

import com.cyvorio.teacher.modules.common.DialogActionListener;

class WebListDialogListener implements DialogActionListener {


	final AssignWebListFragment fragment;
	
	WebListDialogListener(final AssignWebListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onButtonClick(Dialog dialog, int buttonPosition) {
		if (buttonPosition == 0) {
			fragment.deleteSelectedQuestions();
		}
		// Any button closes fragment.dialog rather than the dialog argument.
		fragment.dialog.dismiss();
	}
}
