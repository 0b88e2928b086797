/*
 * Stand-in for the chat SDK's (com.easemob, 2.x) notification-text listener, written from its
 * implementor MessageNotifyListener: the status-bar text, title and icon of a new message. The
 * stand-in keeps it in EMChatOptions and posts no notification itself.
 */
package com.easemob.chat;

public interface OnMessageNotifyListener {

    String onNewMessageNotify(EMMessage message);

    String onLatestMessageNotify(EMMessage message, int userCount, int messageCount);

    String onSetNotificationTitle(EMMessage message);

    int onSetSmallIcon(EMMessage message);
}
