/*
 * Relays the SDK login result. Errors go to the login listeners, while success notifies them and
 * then runs initChatData. Progress is ignored.
 */
package com.cyvorio.teacher.modules.message.chat;

import com.easemob.EMCallBack;

class LoginCallback implements EMCallBack{
	final ChatServiceImpl chatService;
	LoginCallback(ChatServiceImpl chatServiceImpl) {
		chatService = chatServiceImpl;
	}
	
	@Override
	public void onError(int code, String error) {
		chatService.getListenerRegistry().notifyError(code, error);
	}

	@Override
	public void onProgress(int progress, String status) {
	}

	@Override
	public void onSuccess() {
		chatService.getListenerRegistry().notifyLoginSuccess();
		chatService.initChatData();
	}
}
