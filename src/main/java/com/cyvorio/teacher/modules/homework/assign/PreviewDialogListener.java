/*
 * Button handler for the preview fragment's tip dialog; position 0 opens add-class.
 */
package com.cyvorio.teacher.modules.homework.assign;

import android.app.Dialog;

import com.cyvorio.teacher.modules.common.DialogActionListener;

class PreviewDialogListener implements DialogActionListener {


	final AssignPreviewFragment fragment;
	
	PreviewDialogListener(final AssignPreviewFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onButtonClick(final Dialog dialog, int buttonPosition) {
		if (buttonPosition == 0) {
			fragment.openAddClass();
		}
		// Every button dismisses fragment.tipDialog, the fragment's own field, not the dialog
		// argument.
		fragment.tipDialog.dismiss();
	}
}
