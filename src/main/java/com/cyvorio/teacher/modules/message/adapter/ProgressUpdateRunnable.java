/*
 * Redraws a row from the message's own progress and status on each timer tick, and stops the timer
 * when the send ends.
 */
package com.cyvorio.teacher.modules.message.adapter;

import android.view.View;
import android.widget.Toast;

import com.easemob.chat.EMMessage;
import com.cyvorio.teacher.grammar.R;

class ProgressUpdateRunnable implements Runnable {
	final ProgressTimerTask parent;

	ProgressUpdateRunnable(ProgressTimerTask progressTimerTask) {
		parent = progressTimerTask;
	}

	@Override
	public void run() {
		// Shows the progress views on every tick; for example, progress 57 with a status still in
		// progress shows "57%" and leaves the timer running.
		parent.holder.progressBar.setVisibility(View.VISIBLE);
		parent.holder.progressText.setVisibility(View.VISIBLE);
		parent.holder.progressText.setText((new StringBuilder()).append(parent.message.progress).append("%").toString());
		// SUCCESS hides the views, and FAIL also shows the fail icon and a toast; both cancel the
		// timer so no more ticks run.
		if (parent.message.status == EMMessage.Status.SUCCESS) {
			parent.holder.progressBar.setVisibility(View.GONE);
			parent.holder.progressText.setVisibility(View.GONE);
			parent.timer.cancel();
		} else if (parent.message.status == EMMessage.Status.FAIL) {
			parent.holder.progressBar.setVisibility(View.GONE);
			parent.holder.progressText.setVisibility(View.GONE);
			parent.holder.failIcon.setVisibility(View.VISIBLE);
			Toast.makeText(parent.adapter.context, (new StringBuilder()).append(parent.adapter.context.getString(R.string.send_fail)).append(parent.adapter.context.getString(R.string.connect_failuer_toast)).toString(), Toast.LENGTH_SHORT).show();
			parent.timer.cancel();
		}
	}
}
