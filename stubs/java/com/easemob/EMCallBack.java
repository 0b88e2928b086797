/*
 * Stand-in for the chat SDK's (com.easemob, 2.x) result callback, written from the app's callers
 * (LoginCallback, MessageSendCallback and the other send callbacks). The stand-in client
 * (com.easemob.chat.EMChatManager) calls it for login and for each sent message.
 */
package com.easemob;

public interface EMCallBack {

    void onSuccess();

    void onError(int code, String error);

    void onProgress(int progress, String status);
}
