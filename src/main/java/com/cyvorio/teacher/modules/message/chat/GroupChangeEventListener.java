/*
 * Implements GroupChangeListener with no members beyond the ChatServiceImpl reference it is built
 * with.
 */
package com.cyvorio.teacher.modules.message.chat;

import com.easemob.chat.GroupChangeListener;

/**
 * 群组变化的监听器，由initChatData登记、logout移除；聊天SDK没有要通知的群组事件。
 */
class GroupChangeEventListener implements GroupChangeListener {
	final ChatServiceImpl chatService;

	GroupChangeEventListener(ChatServiceImpl chatServiceImpl) {
		chatService = chatServiceImpl;
	}
}
