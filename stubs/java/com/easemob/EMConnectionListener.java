/*
 * Stand-in for the chat SDK's (com.easemob, 2.x) connection listener, written from the app's
 * callers (ChatConnectionListener, ConnectionEventListener, MainMessageFragment). The stand-in
 * client calls onDisconnected with EMChatManager's codes, -1014 when the account logged in
 * elsewhere.
 */
package com.easemob;

public interface EMConnectionListener {

    void onConnected();

    void onDisconnected(int error);
}
