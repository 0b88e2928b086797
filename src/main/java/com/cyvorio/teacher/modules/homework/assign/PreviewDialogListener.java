package com.cyvorio.teacher.modules.homework.assign;

import android.app.Dialog;

import com.cyvorio.teacher.modules.common.DialogActionListener;

class PreviewDialogListener implements DialogActionListener {


	final AssignPreviewFragment this$0;
	
	PreviewDialogListener(final AssignPreviewFragment assignpreviewfragment) {
		super();
		this$0 = assignpreviewfragment;
	}

	@Override
	public void onButtonClick(final Dialog dialog, int buttonPosition) {
		// Button 0 also opens the add-class flow; every button, 0 included, then dismisses the tip
		// dialog.
		if (buttonPosition == 0) {
			this$0.openAddClass();
		}
		this$0.tipDialog.dismiss();
	}
}
