/*
 * Stand-in for the chat SDK's (com.easemob, 2.x) entry point, written from its caller
 * ChatServiceImpl: it keeps the app context (file paths), the debug switch that
 * EMLog follows, and whether the app is ready for chat events; events that come before
 * setAppInited are held and handed on then.
 */
package com.easemob.chat;

import android.content.Context;

public class EMChat {

    private static final EMChat INSTANCE = new EMChat();

    Context context;
    boolean debugMode;
    /** The stand-in remembers no login between runs, so there is nothing to log in with at init. */
    boolean autoLogin = true;
    volatile boolean appInited;

    public static EMChat getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    public Context getContext() {
        return context;
    }

    public void setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
    }

    public boolean isDebugMode() {
        return debugMode;
    }

    public void setAutoLogin(boolean autoLogin) {
        this.autoLogin = autoLogin;
    }

    public boolean isLoggedIn() {
        return EMChatManager.getInstance().isLoggedIn();
    }

    /** 应用已准备好：之前到的事件现在交给监听者 */
    public void setAppInited() {
        appInited = true;
        EMChatManager.getInstance().deliverHeldEvents();
    }
}
