package com.cyvorio.teacher.modules.homework.assign;

import android.app.Dialog;

import com.cyvorio.teacher.modules.common.DialogActionListener;

class WebListDialogListener implements DialogActionListener {


	final AssignWebListFragment this$0;
	
	WebListDialogListener(final AssignWebListFragment assignwebfragment) {
		super();
		this$0 = assignwebfragment;
	}

	@Override
	public void onButtonClick(Dialog dialog, int buttonPosition) {
		// Only button 0 deletes; every other button just dismisses the shared dialog.
		if (buttonPosition == 0) {
			this$0.deleteSelectedQuestions();
		}
		this$0.dialog.dismiss();
	}
}
