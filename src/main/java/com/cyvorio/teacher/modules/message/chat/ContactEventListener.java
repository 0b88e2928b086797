/*
 * Implements the SDK contact callbacks with empty bodies, so contact additions, agreements,
 * deletions, invitations and refusals are received and ignored. It is set in initChatData and
 * removed in logout.
 */
package com.cyvorio.teacher.modules.message.chat;

import com.easemob.chat.EMContactListener;

import java.util.List;

class ContactEventListener implements EMContactListener{
	final ChatServiceImpl chatService;
	ContactEventListener(ChatServiceImpl chatServiceImpl) {
		chatService = chatServiceImpl;
	}
	
	@Override
	public void onContactAdded(List<String> usernames) {
		
	}

	@Override
	public void onContactAgreed(String username) {
		
	}

	@Override
	public void onContactDeleted(List<String> usernames) {
		
	}

	@Override
	public void onContactInvited(String username, String reason) {
		
	}

	@Override
	public void onContactRefused(String username) {
		
	}
}
