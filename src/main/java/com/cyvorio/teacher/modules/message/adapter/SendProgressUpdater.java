/*
 * Refreshes a row's send progress on each tick: it shows the bar with the message's percent, then
 * on SUCCESS or FAIL removes the bar and text and cancels the timer, with FAIL also showing the
 * fail icon and a toast.
 */
package com.cyvorio.teacher.modules.message.adapter;

import android.view.View;
import android.widget.Toast;

import com.easemob.chat.EMMessage;
import com.cyvorio.teacher.grammar.R;

class SendProgressUpdater implements Runnable {

	final SendProgressTimerTask task;

	SendProgressUpdater(SendProgressTimerTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		task.holder.progressBar.setVisibility(View.VISIBLE);
		task.holder.progressText.setVisibility(View.VISIBLE);
		task.holder.progressText.setText(task.message.progress + "%");
		if (task.message.status == EMMessage.Status.SUCCESS) {
			// GONE hides the views and frees their layout space.
			task.holder.progressBar.setVisibility(View.GONE);
			task.holder.progressText.setVisibility(View.GONE);
			task.timer.cancel();
		} else if (task.message.status == EMMessage.Status.FAIL) {
			task.holder.progressBar.setVisibility(View.GONE);
			task.holder.progressText.setVisibility(View.GONE);
			task.holder.failIcon.setVisibility(View.VISIBLE);
			Toast.makeText(
					task.owner.context,
					task.owner.context.getString(R.string.send_fail)
							+ task.owner.context
									.getString(R.string.connect_failuer_toast),
					Toast.LENGTH_SHORT).show();
			task.timer.cancel();
		}
	}
}
