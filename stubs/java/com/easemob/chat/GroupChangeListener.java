/*
 * Stand-in for the chat SDK's (com.easemob, 2.x) group-change listener, the type ChatServiceImpl
 * adds and removes. The app calls none of its methods and the chat relay changes no groups, so it
 * declares none.
 */
package com.easemob.chat;

public interface GroupChangeListener {
}
