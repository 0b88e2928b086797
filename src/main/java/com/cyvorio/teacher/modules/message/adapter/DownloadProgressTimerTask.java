/*
 * A java.util.Timer task that, on each tick, posts a DownloadProgressUpdater holding this task, so
 * the updater can read the holder, message and timer and stop the timer itself.
 */
package com.cyvorio.teacher.modules.message.adapter;

import com.easemob.chat.EMMessage;
import com.solsabex.framework.utils.TaskScheduler;

import java.util.Timer;
import java.util.TimerTask;

class DownloadProgressTimerTask extends TimerTask {

	final TextMessageRowAdapter owner;
	final MessageViewHolder holder;
	final EMMessage message;

	final Timer timer;

	DownloadProgressTimerTask(TextMessageRowAdapter adapter, MessageViewHolder viewHolder, EMMessage message, Timer timer) {
		this.owner = adapter;
		this.holder = viewHolder;
		this.message = message;

		this.timer = timer;
	}

	@Override
	public void run() {
		TaskScheduler.post(new DownloadProgressUpdater(this));
	}
}
