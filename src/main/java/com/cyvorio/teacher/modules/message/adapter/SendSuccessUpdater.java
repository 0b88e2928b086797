/*
 * Hides the row's progress bar after a successful send and tells the owning row adapter its data
 * changed so the rows redraw.
 */
package com.cyvorio.teacher.modules.message.adapter;

import android.view.View;

class SendSuccessUpdater implements Runnable {

	final MessageSendCallback callback;

	SendSuccessUpdater(MessageSendCallback callback) {
		this.callback = callback;
	}

	@Override
	public void run() {
		callback.holder.progressBar.setVisibility(View.INVISIBLE);
		callback.owner.notifyDataSetChanged();
	}
}
