/*
 * Forwards a tap on a conversation row to the adapter's selection listener, together with that
 * row's task.
 */
package com.cyvorio.teacher.modules.message.adapter;

import android.view.View;

import com.cyvorio.teacher.base.db.entity.Task;

class ConversationClickListener implements View.OnClickListener {
	final ChatHistoryAdapter adapter;
	final Task conversation;

	ConversationClickListener(ChatHistoryAdapter chatHistoryAdapter, Task task) {
		adapter = chatHistoryAdapter;
		conversation = task;
	}

	public void onClick(View view) {
		// With no listener set, the tap does nothing.
		if (adapter.listener != null) {
			adapter.listener.onItemClick(conversation);
		}
	}
}
