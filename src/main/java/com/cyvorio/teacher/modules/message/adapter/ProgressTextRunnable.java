/*
 * Writes an upload percentage into the row's progress text, so 75 becomes "75%";
 * ImageUploadCallback posts it only for image messages.
 */
package com.cyvorio.teacher.modules.message.adapter;

class ProgressTextRunnable implements Runnable {
	final ImageUploadCallback parent;
	final int progress;

	ProgressTextRunnable(ImageUploadCallback imageUploadCallback, int progress) {
		parent = imageUploadCallback;
		this.progress = progress;
	}

	@Override
	public void run() {
		parent.holder.progressText.setText((new StringBuilder()).append(progress).append("%").toString());
	}
}
