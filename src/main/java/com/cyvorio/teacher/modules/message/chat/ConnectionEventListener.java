package com.cyvorio.teacher.modules.message.chat;

import com.easemob.EMConnectionListener;
import com.solsabex.framework.log.Logger;

/**
 * Forwards SDK connection changes to the registry's connection listeners. It is added in
 * initChatData and removed in logout.
 */
class ConnectionEventListener implements EMConnectionListener {

	final ChatServiceImpl chatService;
	ConnectionEventListener(ChatServiceImpl chatServiceImpl) {
		chatService = chatServiceImpl;
	}
	
	@Override
	public void onConnected() {
		chatService.getListenerRegistry().notifyConnected();
	}

	@Override
	public void onDisconnected(int error) {
		Logger.d("jdoe", "onDisconnected");
		chatService.getListenerRegistry().notifyDisconnected(error);
	}
}
