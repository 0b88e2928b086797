/*
 * Keeps three lists of observers (login, connection and message) and passes each notify call to
 * every observer in its list, in insertion order. Each list is created by its first add, so notify
 * and remove calls made before then do nothing. An add skips an observer already in the list
 * (compared with equals), so one object is called at most once per notification.
 */
package com.cyvorio.teacher.modules.message.chat;

import com.easemob.EMConnectionListener;
import com.easemob.chat.EMMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 聊天监听事件
 */
public class ChatListenerRegistry {
	
	/**
	 * Receives onSuccess after an SDK login and onError for login failures.
	 */
	private List<ChatMessageListener> loginListeners;
	private List<EMConnectionListener> connectionListeners;
	private List<MessageListener> messageListeners;
	
	public void notifyLoginSuccess() {
		if (loginListeners != null) {
			// The loop reads the live list without a copy, so a listener added or removed from
			// inside a callback shifts the indices the loop visits.
			for (int i=0; i<loginListeners.size(); i++) {
				loginListeners.get(i).onSuccess();
			}
		}
	}
	
	/**
	 * Login errors from the SDK and the -1005 from login both reach these same listeners.
	 */
	public void notifyError(int error, String err) {
		if (loginListeners != null) {
			for (int i=0; i<loginListeners.size(); i++) {
				loginListeners.get(i).onError(error, err);
			}
		}
	}
	
	public void notifyConnected() {
		if (connectionListeners != null) {
			for (int i=0; i<connectionListeners.size(); i++) {
				connectionListeners.get(i).onConnected();
			}
		}
	}
	
	/**
	 * The error code is passed on from the SDK unchanged.
	 */
	public void notifyDisconnected(int error) {
		if (connectionListeners != null) {
			for (int i=0; i<connectionListeners.size(); i++) {
				connectionListeners.get(i).onDisconnected(error);
			}
		}
	}
	
	public void notifyNewMessage(EMMessage emMessage) {
		if (messageListeners != null) {
			for (int i=0; i<messageListeners.size(); i++) {
				messageListeners.get(i).onNewMessage(emMessage);
			}
		}
	}
	
	/**
	 * Used for acknowledgement events, where the state of a message changed rather than a new
	 * message arriving.
	 */
	public void notifyMessageRefresh() {
		if (messageListeners != null) {
			for (int i=0; i<messageListeners.size(); i++) {
				messageListeners.get(i).onMessageRefresh();
			}
		}
	}
	
	/**
	 * 增加登录状态监听
	 * @param chatMessageListener
	 */
	public void addLoginListener(ChatMessageListener chatMessageListener) {
		// This lazy creation is the only place the list gets built.
		if (loginListeners == null) {
			loginListeners = new ArrayList<ChatMessageListener>();
		}
		if (!loginListeners.contains(chatMessageListener)) {
			loginListeners.add(chatMessageListener);
		}
	}
	
	/**
	 * 删除登录状态监听
	 * @param chatMessageListener
	 */
	public void removeLoginListener(ChatMessageListener chatMessageListener) {
		if (loginListeners != null) {
			// Removing a listener that is not in the list, or removing before any add, leaves the
			// registry unchanged.
			loginListeners.remove(chatMessageListener);
		}
	}
	/**
	 * 添加连接状态监听器
	 * @param connectionListener
	 */
	public void addConnectionListener(EMConnectionListener connectionListener) {
		if (connectionListeners == null) {
			connectionListeners = new ArrayList<EMConnectionListener>();
		}
		if (!connectionListeners.contains(connectionListener)) {
			connectionListeners.add(connectionListener);
		}
	}
	
	/**
	 * 删除连接状态监听
	 * @param connectionListener
	 */
	public void removeConnectionListener(EMConnectionListener connectionListener) {
		if (connectionListeners != null) {
			connectionListeners.remove(connectionListener);
		}
	}
	
	/**
	 * 增加消息监听
	 * @param messageListener
	 */
	public void addMessageListener(MessageListener messageListener) {
		if (messageListeners == null) {
			messageListeners = new ArrayList<MessageListener>();
		}
		if (!messageListeners.contains(messageListener)) {
			messageListeners.add(messageListener);
		}
	}
	
	/**
	 * 删除消息监听
	 * @param messageListener
	 */
	public void removeMessageListener(MessageListener messageListener) {
		if (messageListeners != null) {
			messageListeners.remove(messageListener);
		}
	}
}
