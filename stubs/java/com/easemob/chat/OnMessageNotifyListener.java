/*
 * Stand-in for the chat SDK's (com.easemob, 2.x) notification-text listener, written from its
 * implementor MessageNotifyListener. EMChatManager asks it for the status-bar text, title and
 * icon of a new message (null / 0: the stand-in's own default).
 */
package com.easemob.chat;

public interface OnMessageNotifyListener {

    String onNewMessageNotify(EMMessage message);

    String onLatestMessageNotify(EMMessage message, int userCount, int messageCount);

    String onSetNotificationTitle(EMMessage message);

    int onSetSmallIcon(EMMessage message);
}
