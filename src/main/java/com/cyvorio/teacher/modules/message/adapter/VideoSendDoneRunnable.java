/*
 * Finishes a video send on the row: hides the percentage text for video messages, shows a toast on
 * failure and redraws the list.
 */
package com.cyvorio.teacher.modules.message.adapter;

import android.view.View;
import android.widget.Toast;

import com.easemob.chat.EMMessage;
import com.cyvorio.teacher.grammar.R;

class VideoSendDoneRunnable implements Runnable {
	final GroupMessageAdapter adapter;
	final EMMessage message;
	final MessageViewHolder holder;

	VideoSendDoneRunnable(GroupMessageAdapter groupMessageAdapter, EMMessage message, MessageViewHolder holder) {
		adapter = groupMessageAdapter;
		this.message = message;
		this.holder = holder;
	}

	@Override
	public void run() {
		if (message.getType() == EMMessage.Type.VIDEO) {
			// Only the percentage text is hidden; the progress bar is not changed here.
			holder.progressText.setVisibility(View.GONE);
		}
		if (message.status != EMMessage.Status.SUCCESS) {
			// SUCCESS and other statuses skip the toast, and the toast text joins the send-fail
			// and connection-failure strings.
			if (message.status == EMMessage.Status.FAIL) {
				Toast.makeText(adapter.context, (new StringBuilder()).append(adapter.context.getString(R.string.send_fail)).append(adapter.context.getString(R.string.connect_failuer_toast)).toString(), Toast.LENGTH_SHORT).show();
			}
		}
		adapter.notifyDataSetChanged();
	}
}
