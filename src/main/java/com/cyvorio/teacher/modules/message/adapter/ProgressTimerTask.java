/*
 * Polls a sending message on a Timer. Because java.util.Timer runs tasks on its own thread, each
 * tick posts a ProgressUpdateRunnable through TaskScheduler, and that runnable cancels the held
 * timer once the send ends.
 */
package com.cyvorio.teacher.modules.message.adapter;

import com.easemob.chat.EMMessage;
import com.solsabex.framework.utils.TaskScheduler;

import java.util.Timer;
import java.util.TimerTask;

class ProgressTimerTask extends TimerTask {
	final GroupMessageAdapter adapter;
	final MessageViewHolder holder;
	final EMMessage message;
	final Timer timer;

	ProgressTimerTask(GroupMessageAdapter groupMessageAdapter, MessageViewHolder holder, EMMessage message, Timer timer) {
		adapter = groupMessageAdapter;
		this.holder = holder;
		this.message = message;
		this.timer = timer;
	}

	@Override
	public void run() {
		TaskScheduler.post(new ProgressUpdateRunnable(this));
	}
}
