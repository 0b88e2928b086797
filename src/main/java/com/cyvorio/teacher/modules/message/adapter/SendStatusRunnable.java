/*
 * Shows the result of a homework link send and redraws the list.
 */
package com.cyvorio.teacher.modules.message.adapter;

import android.widget.Toast;

import com.easemob.chat.EMMessage;
import com.cyvorio.teacher.grammar.R;

class SendStatusRunnable implements Runnable {
	final HomeworkLinkAdapter adapter;
	final EMMessage message;

	SendStatusRunnable(HomeworkLinkAdapter homeworkLinkAdapter, EMMessage message) {
		adapter = homeworkLinkAdapter;
		this.message = message;
	}

	@Override
	public void run() {
		// Only FAIL gives a toast; SUCCESS and any other status go straight to the redraw.
		if (message.status != EMMessage.Status.SUCCESS) {
			if (message.status == EMMessage.Status.FAIL) {
				Toast.makeText(adapter.context, (new StringBuilder()).append(adapter.context.getString(R.string.send_fail)).append(adapter.context.getString(R.string.connect_failuer_toast)).toString(), Toast.LENGTH_SHORT).show();
			}
		}
		// Always redraws, so the row shows the message's current status.
		adapter.notifyDataSetChanged();
	}
}
