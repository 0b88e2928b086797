/*
 * Orders tasks by the last message time of the chat conversation named by each task's title, which
 * the adapter looks up; compare is the raw Comparator form of compareConversations.
 */
package com.cyvorio.teacher.modules.message.adapter;

import com.easemob.chat.EMConversation;
import com.cyvorio.teacher.base.db.entity.Task;

import java.util.Comparator;

class ConversationComparator implements Comparator {
	final ChatHistoryAdapter adapter;

	ConversationComparator(ChatHistoryAdapter chatHistoryAdapter) {
		adapter = chatHistoryAdapter;
	}

	// Newest last message first; conversations without messages go to the end.
	public int compareConversations(Task first, Task second) {
		if (first != second) {
			EMConversation firstConversation = adapter.findConversation(first.title);
			EMConversation secondConversation = adapter.findConversation(second.title);
			// Identical objects compare equal, and so do two missing conversations. Example: last
			// messages at 1000 and 2000 give Long.compare(2000, 1000) = 1, so the second task
			// sorts first.
			if (firstConversation != secondConversation) {
				if (firstConversation != null && firstConversation.getLastMessage() != null) {
					if (secondConversation != null && secondConversation.getLastMessage() != null) {
						return Long.compare(secondConversation.getLastMessage().getMsgTime(), firstConversation.getLastMessage().getMsgTime());
					} else {
						return -1;
					}
				} else {
					return (secondConversation != null && secondConversation.getLastMessage() != null) ? 1 : 0;
				}
			}
		}
		return 0;
	}

	public int compare(Object first, Object second) {
		// Casts both arguments to Task, so anything else throws ClassCastException.
		return compareConversations((Task) first, (Task) second);
	}
}
