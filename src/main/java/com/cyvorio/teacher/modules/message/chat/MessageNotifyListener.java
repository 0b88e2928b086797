/*
 * Supplies status-bar text for incoming messages. Only the per-message text is customized; the
 * other hooks return null or 0.
 */
package com.cyvorio.teacher.modules.message.chat;

import com.easemob.chat.EMMessage;
import com.easemob.chat.OnMessageNotifyListener;

/**
 * @Description 收到消息到状态栏显示文本
 */
class MessageNotifyListener implements OnMessageNotifyListener {
	final ChatServiceImpl chatService;
	MessageNotifyListener(ChatServiceImpl chatServiceImpl) {
		chatService = chatServiceImpl;
	}

	@Override
	public String onNewMessageNotify(EMMessage message) {
		if (message == null) {
			return null;
		}
		
		// The sender name comes from the message's "userName" attribute. When that attribute is
		// missing, the text is the fixed suffix alone.
		String userName = message.getStringAttribute("userName", "");
		return userName+"发来一条消息";
	}

	@Override
	public String onLatestMessageNotify(EMMessage message, int userCount, int messageCount) {
		return null;
	}

	@Override
	public String onSetNotificationTitle(EMMessage message) {
		return null;
	}

	@Override
	public int onSetSmallIcon(EMMessage message) {
		return 0;
	}
}
