/*
 * Runs for each download-progress tick, showing the row's bar and percent text from the message's
 * progress; once the message reaches SUCCESS or FAIL it hides them and cancels the timer so the
 * ticks stop.
 */
package com.cyvorio.teacher.modules.message.adapter;

import android.view.View;
import android.widget.Toast;

import com.easemob.chat.EMMessage;
import com.cyvorio.teacher.grammar.R;

class DownloadProgressUpdater implements Runnable {

	final DownloadProgressTimerTask task;

	DownloadProgressUpdater(DownloadProgressTimerTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		task.holder.progressBar.setVisibility(View.VISIBLE);
		task.holder.progressText.setVisibility(View.VISIBLE);
		// For example, progress 42 shows "42%"; any status other than SUCCESS or FAIL leaves the
		// bar up and the timer running.
		task.holder.progressText.setText(task.message.progress + "%");
		if (task.message.status == EMMessage.Status.SUCCESS) {
			// INVISIBLE hides the views but keeps their layout space.
			task.holder.progressBar.setVisibility(View.INVISIBLE);
			task.holder.progressText.setVisibility(View.INVISIBLE);
			task.timer.cancel();
		} else if (task.message.status == EMMessage.Status.FAIL) {
			task.holder.progressBar.setVisibility(View.INVISIBLE);
			task.holder.progressText.setVisibility(View.INVISIBLE);
			task.holder.failIcon.setVisibility(View.VISIBLE);
			Toast.makeText(task.owner.context,	task.owner.context.getString(R.string.send_fail)
							+ task.owner.context.getString(R.string.connect_failuer_toast),
					Toast.LENGTH_SHORT).show();
			task.timer.cancel();
		}
	}
}
