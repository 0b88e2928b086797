/*
 * Turns chat SDK notifier events into app actions. Delivery and read acknowledgements flag the
 * message and ask message listeners to refresh. Command messages become a push record for the push
 * manager. New messages are routed by ChatServiceImpl and then announced to message listeners.
 */
package com.cyvorio.teacher.modules.message.chat;

import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;
import com.easemob.chat.EMMessage;
import com.solsabex.framework.utils.BaseApp;
import com.cyvorio.teacher.base.db.entity.PushInfo;
import com.cyvorio.teacher.base.services.push.PushManager;

class ChatEventListener implements EMEventListener {
	final ChatServiceImpl chatService;

	ChatEventListener(ChatServiceImpl chatServiceImpl) {
		chatService = chatServiceImpl;
	}

	@Override
	public void onEvent(EMNotifierEvent event) {
		EMMessage emMessage = (EMMessage) event.getData();
		switch (event.getEvent()) {
		case EventDeliveryAck:
			if (emMessage != null) {
				emMessage.isDelivered = true;
			}
			chatService.getListenerRegistry().notifyMessageRefresh();
			break;
		case EventReadAck:
			if (emMessage != null) {
				emMessage.isAcked = true;
			}
			chatService.getListenerRegistry().notifyMessageRefresh();
			break;
		case EventNewCMDMessage:
			if(emMessage!=null) {
				PushInfo pushInfo = new PushInfo();
				pushInfo.classId = emMessage.getStringAttribute("classID", "");
				pushInfo.msgType = emMessage.getStringAttribute("type", "");
				// The count is fixed at "1", so each command message counts as one push.
				pushInfo.pushNum = "1";
				((PushManager)BaseApp.getAppContext().getSystemService("com.knownbox.wb_push")).handlePush(pushInfo);
			}
			break;
		case EventNewMessage:
			// Dispatch runs before listeners are notified, so the message helper sees the message
			// first.
			chatService.dispatchMessage(emMessage);
			chatService.getListenerRegistry().notifyNewMessage(emMessage);
			break;
		default:
			break;
		}
	}
}
