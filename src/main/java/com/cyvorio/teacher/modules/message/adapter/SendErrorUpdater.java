/*
 * Hides the row's progress bar after a failed send; unlike success, it does not refresh the list.
 */
package com.cyvorio.teacher.modules.message.adapter;

import android.view.View;

class SendErrorUpdater implements Runnable {

	final MessageSendCallback callback;

	SendErrorUpdater(MessageSendCallback callback) {
		this.callback = callback;
	}

	@Override
	public void run() {
		callback.holder.progressBar.setVisibility(View.INVISIBLE);
	}
}
