package com.cyvorio.teacher.modules.message.chat;

/**
 * Implemented by ChatServiceImpl. init sets up the SDK that login and logout rely on.
 */
public interface ChatService {

	void setCurrentUser(String currentUser);
	
	boolean init();
	
	void login();
	
	void logout();
	
	ChatListenerRegistry getListenerRegistry();
}
