/*
 * Turns the SDK's image send events into row updates: progress, failure and success each post a
 * runnable through TaskScheduler, and that runnable changes the holder's views instead of the
 * callback touching them directly.
 */
package com.cyvorio.teacher.modules.message.adapter;

import android.util.Log;

import com.easemob.EMCallBack;
import com.solsabex.framework.utils.TaskScheduler;

class ImageSendCallback implements EMCallBack {
	final GroupMessageAdapter adapter;
	final MessageViewHolder holder;

	ImageSendCallback(GroupMessageAdapter groupMessageAdapter, MessageViewHolder holder) {
		adapter = groupMessageAdapter;
		this.holder = holder;
	}

	public void onError(int code, String error) {
		TaskScheduler.post(new ImageSendFailRunnable(this));
	}

	public void onProgress(int progress, String desc) {
		TaskScheduler.post(new ImageProgressRunnable(this, progress));
	}

	public void onSuccess() {
		// Only success is logged.
		Log.d("devlog", "send image message successfully");
		TaskScheduler.post(new ImageSendDoneRunnable(this));
	}
}
