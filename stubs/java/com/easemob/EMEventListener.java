/*
 * Stand-in for the chat SDK's (com.easemob, 2.x) event listener, written from its caller
 * ChatEventListener: it hears the events it was registered for (EMChatManager.registerEventListener).
 */
package com.easemob;

public interface EMEventListener {

    void onEvent(EMNotifierEvent event);
}
