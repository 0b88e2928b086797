package com.cyvorio.teacher.modules.message.chat;

/**
 * Implemented by ChatServiceImpl. init2 sets up the SDK that login2 and logout2 rely on.
 */
public interface ChatService {

	void setCurrentUser(String currentUser);
	
	boolean init2();
	
	void login2();
	
	void logout2();
	
	ChatListenerRegistry getListenerRegistry();
}
