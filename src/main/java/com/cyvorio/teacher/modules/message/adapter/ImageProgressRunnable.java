/*
 * Writes an image upload percentage into the row's progress text, so 42 becomes "42%";
 * ImageSendCallback posts it on each progress report.
 */
package com.cyvorio.teacher.modules.message.adapter;

class ImageProgressRunnable implements Runnable {
	final ImageSendCallback parent;

	final int progress;

	ImageProgressRunnable(ImageSendCallback imageSendCallback, int progress) {
		parent = imageSendCallback;
		this.progress = progress;
	}

	@Override
	public void run() {
		parent.holder.progressText.setText((new StringBuilder()).append(progress).append("%").toString());
	}
}
