/*
 * Ends the display of an upload: hides the progress views of image rows, then redraws the whole
 * list.
 */
package com.cyvorio.teacher.modules.message.adapter;

import android.view.View;

import com.easemob.chat.EMMessage;

class ImageUploadDoneRunnable implements Runnable {
	final ImageUploadCallback parent;

	ImageUploadDoneRunnable(ImageUploadCallback imageUploadCallback) {
		parent = imageUploadCallback;
	}

	@Override
	public void run() {
		if (parent.message.getType() == EMMessage.Type.IMAGE) {
			parent.holder.progressBar.setVisibility(View.GONE);
			parent.holder.progressText.setVisibility(View.GONE);
		}
		// Runs for every message type, so non-image rows still get their new status drawn.
		parent.adapter.notifyDataSetChanged();
	}
}
