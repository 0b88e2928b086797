/*
 * Passes the SDK's send result for a homework link message back to HomeworkLinkAdapter: success
 * and error both call refreshStatusAsync with the message and the row holder, and progress reports
 * are ignored.
 */
package com.cyvorio.teacher.modules.message.adapter;

import com.easemob.EMCallBack;
import com.easemob.chat.EMMessage;

class SendCallback implements EMCallBack {
	final HomeworkLinkAdapter adapter;
	final EMMessage message;
	final HomeworkLinkViewHolder holder;

	SendCallback(HomeworkLinkAdapter homeworkLinkAdapter, EMMessage message, HomeworkLinkViewHolder holder) {
		adapter = homeworkLinkAdapter;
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
