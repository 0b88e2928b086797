/*
 * Resends a chat message through the chat manager singleton. The message is first removed by its
 * message id from the recipient's conversation and then sent again.
 */
package com.cyvorio.teacher.modules.message.utils;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;

/**
 * 聊天消息的操作
 */
public class MessageUtils {

	/**
	 * 重发消息：从会话to里取出原消息，重新发送，消息回到会话末尾
	 */
	public static void resendMessage(String to, EMMessage message) {
		EMConversation conversation = EMChatManager.getInstance().getConversation(to);
		if (conversation != null) {
			// With no conversation for the recipient, the message is sent without any removal.
			conversation.removeMessage(message.getMsgId());
		}
		EMChatManager.getInstance().sendMessage(message);
	}
}
