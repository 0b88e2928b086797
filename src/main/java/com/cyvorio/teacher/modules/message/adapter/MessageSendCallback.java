/*
 * Send callback for a message row that hands the outcome on through TaskScheduler: success posts a
 * SendSuccessUpdater and an error posts a SendErrorUpdater, each holding this callback for its
 * holder and owner.
 */
package com.cyvorio.teacher.modules.message.adapter;

import com.easemob.EMCallBack;
import com.solsabex.framework.utils.TaskScheduler;

class MessageSendCallback implements EMCallBack {

	final TextMessageRowAdapter owner;
	final MessageViewHolder holder;

	MessageSendCallback(TextMessageRowAdapter adapter, MessageViewHolder viewHolder) {
		this.owner = adapter;
		this.holder = viewHolder;
	}

	@Override
	public void onSuccess() {
		TaskScheduler.post(new SendSuccessUpdater(this));
	}

	@Override
	public void onError(int code, String error) {
		TaskScheduler.post(new SendErrorUpdater(this));
	}

	@Override
	public void onProgress(int progress, String status) {
	}
}
