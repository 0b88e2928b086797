/*
 * After an image send fails, replaces the row's progress bar and text with the fail icon and shows
 * a short toast.
 */
package com.cyvorio.teacher.modules.message.adapter;

import android.view.View;
import android.widget.Toast;

import com.cyvorio.teacher.grammar.R;

class ImageSendFailRunnable implements Runnable {
	final ImageSendCallback parent;

	ImageSendFailRunnable(ImageSendCallback imageSendCallback) {
		parent = imageSendCallback;
	}

	@Override
	public void run() {
		parent.holder.progressBar.setVisibility(View.GONE);
		parent.holder.progressText.setVisibility(View.GONE);
		parent.holder.failIcon.setVisibility(View.VISIBLE);
		// The toast text is the send-fail string followed directly by the connection-failure
		// string, with no separator.
		Toast.makeText(parent.adapter.context, (new StringBuilder()).append(parent.adapter.context.getString(R.string.send_fail)).append(parent.adapter.context.getString(R.string.connect_failuer_toast)).toString(), Toast.LENGTH_SHORT).show();
	}
}
