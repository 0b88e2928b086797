/*
 * Receives the task of the conversation the user picks from the list.
 */
package com.cyvorio.teacher.modules.message.adapter;

import com.cyvorio.teacher.base.db.entity.Task;

public interface ConversationSelectListener {
	void onItemClick(Task task);
}
