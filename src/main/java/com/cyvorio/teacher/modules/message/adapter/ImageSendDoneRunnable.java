/*
 * After an image is sent, hides the row's progress bar and percentage text; the fail icon is not
 * changed.
 */
package com.cyvorio.teacher.modules.message.adapter;

import android.view.View;

class ImageSendDoneRunnable implements Runnable {
	final ImageSendCallback parent;

	ImageSendDoneRunnable(ImageSendCallback imageSendCallback) {
		parent = imageSendCallback;
	}

	@Override
	public void run() {
		parent.holder.progressBar.setVisibility(View.GONE);
		parent.holder.progressText.setVisibility(View.GONE);
	}
}
