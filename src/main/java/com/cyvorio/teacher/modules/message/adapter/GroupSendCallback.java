/*
 * Passes the SDK's send result for a group message back to the adapter: success and error both
 * call refreshStatusAsync with the message and the row holder, and progress reports are ignored.
 */
package com.cyvorio.teacher.modules.message.adapter;

import com.easemob.EMCallBack;
import com.easemob.chat.EMMessage;

class GroupSendCallback implements EMCallBack {
	final GroupMessageAdapter adapter;
	final EMMessage message;
	final MessageViewHolder holder;

	GroupSendCallback(GroupMessageAdapter groupMessageAdapter, EMMessage message, MessageViewHolder holder) {
		adapter = groupMessageAdapter;
		this.message = message;
		this.holder = holder;
	}

	@Override
	public void onError(int code, String error) {
		adapter.refreshStatusAsync(message, holder);
	}

	@Override
	public void onProgress(int progress, String desc) {

	}

	@Override
	public void onSuccess() {
		adapter.refreshStatusAsync(message, holder);
	}
}
