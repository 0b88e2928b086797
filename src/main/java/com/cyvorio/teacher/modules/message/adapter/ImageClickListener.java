/*
 * On a tap of a message image, marks a received one-to-one message as read with the chat server,
 * then opens the homework overview for the message.
 */
package com.cyvorio.teacher.modules.message.adapter;

import android.view.View;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;

class ImageClickListener implements View.OnClickListener {
	final GroupMessageAdapter adapter;
	final EMMessage message;

	ImageClickListener(GroupMessageAdapter groupMessageAdapter, EMMessage message1) {
		adapter = groupMessageAdapter;
		message = message1;
	}

	@Override
	public void onClick(View v) {
		System.err.println("image view on click");
		if (message != null && message.direct == EMMessage.Direct.RECEIVE && !message.isAcked) {
			if (message.getChatType() != EMMessage.ChatType.GroupChat) {
				try {
					EMChatManager.getInstance().ackMessageRead(message.getFrom(), message.getMsgId());
					// isAcked is set only after the ack call returns, so a failed ack is tried
					// again on the next tap.
					message.isAcked = true;
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		// Opens the overview only when the adapter has a callback.
		if (adapter.callback != null) {
			adapter.openHomeworkOverview(message);
		}
	}
}
