/*
 * Opens the homework overview for a homework link message when its row is tapped, through
 * HomeworkLinkAdapter.openHomeworkOverview.
 */
package com.cyvorio.teacher.modules.message.adapter;

import android.view.View;

import com.easemob.chat.EMMessage;

class MessageClickListener implements View.OnClickListener {
	final HomeworkLinkAdapter adapter;
	final EMMessage message;

	MessageClickListener(HomeworkLinkAdapter homeworkLinkAdapter, EMMessage message) {
		adapter = homeworkLinkAdapter;
		this.message = message;
	}

	@Override
	public void onClick(View v) {
		adapter.openHomeworkOverview(message);
	}
}
