/*
 * Wraps the chat SDK for the app. init configures it once per process and registers the event
 * listener. login either reuses an existing SDK session or logs in with the user from the app's
 * login service, and a successful login leads to initChatData, which loads groups and
 * conversations and attaches the connection, contact and group listeners that logout later
 * detaches. Incoming messages flow from ChatEventListener into dispatchMessage and the shared
 * registry.
 */
package com.cyvorio.teacher.modules.message.chat;

import android.text.TextUtils;

import com.easemob.EMConnectionListener;
import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;
import com.easemob.chat.EMChat;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMChatOptions;
import com.easemob.chat.EMContactListener;
import com.easemob.chat.EMContactManager;
import com.easemob.chat.EMGroupManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.EMMessage.ChatType;
import com.easemob.chat.GroupChangeListener;
import com.solsabex.framework.utils.BaseApp;
import com.cyvorio.teacher.base.db.entity.UserItem;
import com.cyvorio.teacher.modules.common.AccountHelper;
import com.cyvorio.teacher.modules.login.services.LoginApi;
import com.cyvorio.teacher.modules.message.utils.ChatMessageHelper;

public class ChatServiceImpl implements ChatService {
	/**
	 * Static, so a second instance skips the setup in init and keeps messageHelper null.
	 */
	private static boolean initialized = false;
	private ChatMessageHelper messageHelper;
	/**
	 * One registry per instance; the listener objects built below report through it via
	 * getListenerRegistry.
	 */
	private ChatListenerRegistry listenerRegistry = new ChatListenerRegistry();
	private EMEventListener eventListener = new ChatEventListener(this);
	private EMContactListener contactListener = new ContactEventListener(this);
	private EMConnectionListener connectionListener = new ConnectionEventListener(this);
	private GroupChangeListener groupChangeListener = new GroupChangeEventListener(this);
	private String currentUser;

	// Group and chat-room messages are matched by recipient, other messages by sender
	void dispatchMessage(EMMessage emMessage) {
		// Requires init to have run, because messageHelper is only created there.
		if (emMessage.getChatType() == ChatType.GroupChat
				|| emMessage.getChatType() == ChatType.ChatRoom) {
			// Example: with currentUser "g1", a group message sent to "g1" counts as the current
			// chat. A single chat is instead matched on its sender being "g1". A null currentUser
			// never matches.
			if (emMessage.getTo().equals(getCurrentUser())) {
				messageHelper.onCurrentChatMessage(emMessage);
			} else {
				messageHelper.onOtherChatMessage(emMessage);
			}
		} else {
			if (emMessage.getFrom().equals(getCurrentUser())) {
				messageHelper.onCurrentChatMessage(emMessage);
			} else {
				messageHelper.onOtherChatMessage(emMessage);
			}
		}
	}

	/**
	 * Runs after a successful login or when a session already exists. It loads groups and
	 * conversations before attaching listeners, then marks the app as initialized in the SDK. Any
	 * exception is printed and swallowed, so the steps after the failing one are skipped and no
	 * listener is told.
	 */
	final void initChatData() {
		try {
			AccountHelper.getCurrentUser();
			EMGroupManager.getInstance().loadAllGroups();
			EMChatManager.getInstance().loadAllConversations();
			EMChatManager.getInstance().addConnectionListener(connectionListener);
			EMContactManager.getInstance().setContactListener(contactListener);
			EMGroupManager.getInstance().addGroupChangeListener(groupChangeListener);
			EMChat.getInstance().setAppInited();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void registerMessageListener() {
		// Only these four event types reach ChatEventListener.
		EMChatManager.getInstance().registerEventListener(eventListener,
				new EMNotifierEvent.Event[] { EMNotifierEvent.Event.EventNewMessage,
					EMNotifierEvent.Event.EventDeliveryAck,
					EMNotifierEvent.Event.EventReadAck,
					EMNotifierEvent.Event.EventNewCMDMessage });
	}

	@Override
	public void setCurrentUser(String userId) {
		currentUser = userId;
	}

	@Override
	public boolean init() {
		if (!initialized) {
			com.easemob.chat.EMChat.getInstance().init(BaseApp.getAppContext());
			com.easemob.chat.EMChat.getInstance().setDebugMode(true);
			// Auto-login is off, so login must be called explicitly in every session.
			com.easemob.chat.EMChat.getInstance().setAutoLogin(false);
			EMChatOptions options = EMChatManager.getInstance().getChatOptions();
			options.setAcceptInvitationAlways(false);
			options.setUseRoster(false);
			options.setNotifyBySoundAndVibrate(true);
			options.setNoticeBySound(true);
			options.setNoticedByVibrate(true);
			options.setUseSpeaker(true);
			// These options ask for read and delivery acknowledgements, which ChatEventListener
			// handles.
			options.setRequireAck(true);
			options.setRequireDeliveryAck(true);
			options.setNotifyText(new MessageNotifyListener(this));
			messageHelper = new ChatMessageHelper();
			messageHelper.init(BaseApp.getAppContext());
			// Registered after messageHelper exists, because new-message events call
			// dispatchMessage, which uses it.
			registerMessageListener();
			initialized = true;
		}
		return true;
	}

	@Override
	public void login() {
		// An existing SDK session skips the network login and goes straight to loading data, and
		// login listeners are not notified in that case.
		if (com.easemob.chat.EMChat.getInstance().isLoggedIn()) {
			initChatData();
		} else {
			LoginApi loginApi = (LoginApi) BaseApp
					.getAppContext().getSystemService(
							"com.knownbox.wb.teacher_login_service");
			// If the login service is missing or reports no login, nothing happens and no listener
			// hears about it.
			if (loginApi != null && loginApi.isLoggedIn()) {
				UserItem loginInfo = loginApi.getUser();
				if (!TextUtils.isEmpty(loginInfo.userId)
						&& !TextUtils.isEmpty(loginInfo.loginName)) {
					com.easemob.chat.EMChatManager.getInstance().login(
							loginInfo.userId, loginInfo.loginName, new LoginCallback(this));
				} else {
					getListenerRegistry().notifyError(-1005, "");
				}
			}
		}
	}

	@Override
	public void logout() {
		// Removes what initChatData added. The event listener registered in init stays
		// registered.
		EMChatManager.getInstance().logout();
		EMChatManager.getInstance().removeConnectionListener(connectionListener);
		EMContactManager.getInstance().removeContactListener();
		EMGroupManager.getInstance().removeGroupChangeListener(groupChangeListener);
	}

	@Override
	public ChatListenerRegistry getListenerRegistry() {
		return listenerRegistry;
	}

	/**
	 * @return the currentUser
	 */
	public String getCurrentUser() {
		return currentUser;
	}
}
