/*
 * Stand-in for the chat SDK's (com.easemob, 2.x) contact listener, written from its implementor
 * ContactEventListener. The stand-in keeps no roster (ChatServiceImpl turns it off), so no contact
 * event arises.
 */
package com.easemob.chat;

import java.util.List;

public interface EMContactListener {

    void onContactAdded(List<String> usernames);

    void onContactAgreed(String username);

    void onContactDeleted(List<String> usernames);

    void onContactInvited(String username, String reason);

    void onContactRefused(String username);
}
