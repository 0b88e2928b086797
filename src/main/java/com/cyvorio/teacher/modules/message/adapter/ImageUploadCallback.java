/*
 * Follows the upload of a message attachment for one row and posts each view change through
 * TaskScheduler; the holder is the row that was bound when the callback was created.
 */
package com.cyvorio.teacher.modules.message.adapter;

import com.easemob.EMCallBack;
import com.easemob.chat.EMMessage;
import com.solsabex.framework.utils.TaskScheduler;

class ImageUploadCallback implements EMCallBack {
	final GroupMessageAdapter adapter;
	final EMMessage message;
	final MessageViewHolder holder;

	ImageUploadCallback(GroupMessageAdapter groupMessageAdapter, EMMessage message, MessageViewHolder holder) {
		adapter = groupMessageAdapter;
		this.message = message;
		this.holder = holder;
	}

	@Override
	public void onError(int code, String error) {
		// As on success: the progress goes and the redraw shows the message's failed state.
		TaskScheduler.post(new ImageUploadDoneRunnable(this));
	}

	@Override
	public void onProgress(int progress, String desc) {
		// Percentages are shown only for image messages, so other types get no progress text.
		if (message.getType() == EMMessage.Type.IMAGE) {
			TaskScheduler.post(new ProgressTextRunnable(this, progress));
		}
	}

	@Override
	public void onSuccess() {
		TaskScheduler.post(new ImageUploadDoneRunnable(this));
	}
}
