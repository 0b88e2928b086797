/*
 * Handles the cancel-confirmation dialog: button 0 saves with saveRecorders(false) and button 1
 * does nothing. Every button dismisses the fragment's cancelDialog, not the dialog passed in.
 */
package com.cyvorio.teacher.modules.homework;

import android.app.Dialog;

import com.cyvorio.teacher.modules.common.DialogActionListener;

class RecorderDialogListener implements DialogActionListener{

	final RecorderFragment fragment;

	RecorderDialogListener(RecorderFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public void onButtonClick(Dialog dialog, int which) {
		switch(which){
		case 0:
			fragment.saveRecorders(false);
			break;
		case 1:
			break;
		}

		fragment.cancelDialog.dismiss();
	}

}
