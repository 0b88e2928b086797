/*
 * Routes taps on the image editor's header and toolbar by view id. Back closes the fragment, edit
 * opens text input, delete asks for confirmation, and any other id is ignored.
 */
package com.cyvorio.teacher.modules.homework;

import android.view.View;

import com.cyvorio.teacher.grammar.R;

class ImagePreviewerEditClickListener implements View.OnClickListener {

	final ImagePreviewerEditFragment fragment;
	
	ImagePreviewerEditClickListener(ImagePreviewerEditFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch(id) {
		case R.id.header4_back_btn:
			fragment.finish();
			break;
		case R.id.edit_text:
			fragment.showTextInput();
			break;
		case R.id.delete_text:
			fragment.showDeleteConfirm();
			break;
		}
	}
	
}
