/*
 * Passes the text typed into the input dialog straight to the image preview fragment's updateText.
 */
package com.cyvorio.teacher.modules.homework;

class ImagePreviewerTextCallback implements TextInputCallback {
	final ImagePreviewerEditFragment fragment;

	ImagePreviewerTextCallback(ImagePreviewerEditFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onTextEntered(String text) {
		fragment.updateText(text);
	}
}
