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
			// Conversations are looked up by the task's title.
			EMConversation emConversation = adapter.findConversation(first.title);
			EMConversation emConversation1 = adapter.findConversation(second.title);
			// The same task, or two tasks mapping to the same conversation (both null included),
			// compare as equal.
			if (emConversation != emConversation1) {
				if (emConversation != null && emConversation.getLastMessage() != null) {
					if (emConversation1 != null && emConversation1.getLastMessage() != null) {
						// Arguments are swapped so later times sort first, e.g. time 200 before
						// 100.
						return Long.compare(emConversation1.getLastMessage().getMsgTime(), emConversation.getLastMessage().getMsgTime());
					} else {
						return -1;
					}
				} else {
					return (emConversation1 != null && emConversation1.getLastMessage() != null) ? 1 : 0;
				}
			}
		}
		return 0;
	}

	public int compare(Object obj, Object obj1) {
		return compareConversations((Task) obj, (Task) obj1);
	}
}
