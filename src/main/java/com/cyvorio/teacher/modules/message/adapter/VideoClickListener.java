/*
 * On a tap of a video message, marks a received one-to-one message as read, then opens
 * ShowVideoActivity with the video's local path, secret and remote path.
 */
package com.cyvorio.teacher.modules.message.adapter;

import android.content.Intent;
import android.view.View;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.VideoMessageBody;
import com.cyvorio.teacher.modules.message.ShowVideoActivity;

class VideoClickListener implements View.OnClickListener {
	final GroupMessageAdapter adapter;
	final EMMessage message;

	VideoClickListener(GroupMessageAdapter groupMessageAdapter, EMMessage message) {
		adapter = groupMessageAdapter;
		this.message = message;
	}

	@Override
	public void onClick(View v) {
		System.err.println("video view is on click");
		if (message != null && message.direct == EMMessage.Direct.RECEIVE && !message.isAcked) {
			if (message.getChatType() != EMMessage.ChatType.GroupChat) {
				// isAcked is set before the ack call, so an ack that throws is not tried again,
				// unlike in ImageClickListener.
				message.isAcked = true;
				try {
					EMChatManager.getInstance().ackMessageRead(message.getFrom(), message.getMsgId());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		// Needs a video message, because any other body type throws ClassCastException here.
		VideoMessageBody videoMessageBody = (VideoMessageBody) message.getBody();
		Intent intent = new Intent(adapter.context, ShowVideoActivity.class);
		intent.putExtra("localpath", videoMessageBody.getLocalUrl());
		intent.putExtra("secret", videoMessageBody.getSecret());
		intent.putExtra("remotepath", videoMessageBody.getRemoteUrl());
		adapter.context.startActivity(intent);
	}
}
