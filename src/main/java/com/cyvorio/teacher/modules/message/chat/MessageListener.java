/*
 * Callbacks that the registry invokes for each new message and for refreshes driven by
 * acknowledgements.
 */
package com.cyvorio.teacher.modules.message.chat;

import com.easemob.chat.EMMessage;

public interface MessageListener {
	/**
	 * 新消息通知
	 */
	public void onNewMessage(EMMessage emMessage);
	/**
	 * 刷新所有消息，可能新增消息，可能更新消息状态
	 */
	public void onMessageRefresh();
}
