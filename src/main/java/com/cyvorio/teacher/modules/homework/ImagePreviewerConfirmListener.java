/*
 * Handles the delete-confirmation dialog's buttons. Button id 0 deletes the current image if the
 * fragment still holds any image paths, and every button then closes the fragment's stored confirm
 * dialog.
 */
package com.cyvorio.teacher.modules.homework;

import android.app.Dialog;

import com.cyvorio.teacher.modules.common.DialogActionListener;

class ImagePreviewerConfirmListener implements DialogActionListener {

	final ImagePreviewerEditFragment fragment;
	
	ImagePreviewerConfirmListener(ImagePreviewerEditFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onButtonClick(Dialog dialog, int id) {
		if (id == 0) {
			if (fragment.imagePaths != null && fragment.imagePaths.size() > 0) {
				fragment.deleteImage();
			}
		}
		fragment.confirmDialog.dismiss();
	}
}
