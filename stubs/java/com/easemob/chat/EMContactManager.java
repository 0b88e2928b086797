/*
 * Stand-in for the chat SDK's (com.easemob, 2.x) contact manager, written from its caller
 * ChatServiceImpl: it holds the one contact listener.
 */
package com.easemob.chat;

public class EMContactManager {

    private static final EMContactManager INSTANCE = new EMContactManager();

    EMContactListener contactListener;

    public static EMContactManager getInstance() {
        return INSTANCE;
    }

    public void setContactListener(EMContactListener listener) {
        contactListener = listener;
    }

    public void removeContactListener() {
        contactListener = null;
    }
}
