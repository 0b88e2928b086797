/*
 * Stand-in for the chat SDK's (com.easemob, 2.x) conversation, written from its callers
 * (MainMessageFragment, ChatHistoryAdapter, MessageAdapter and the row adapters,
 * HomeworkSubmitManager, SubmitCartImpl): the messages with one user or one group, oldest first,
 * and how many received ones are still unread. EMChatManager fills it from the chat relay.
 */
package com.easemob.chat;

import java.util.ArrayList;
import java.util.List;

public class EMConversation {

    private final String userName;
    /** Set once a group's message or a group lookup shows it is a group. */
    volatile boolean group;
    private final List<EMMessage> messages = new ArrayList<EMMessage>();

    EMConversation(String userName, boolean group) {
        this.userName = userName;
        this.group = group;
    }

    /** 对方用户名或群组id */
    public String getUserName() {
        return userName;
    }

    public boolean isGroup() {
        return group;
    }

    public synchronized List<EMMessage> getAllMessages() {
        return new ArrayList<EMMessage>(messages);
    }

    public synchronized int getMsgCount() {
        return messages.size();
    }

    public synchronized EMMessage getMessage(int position) {
        return messages.get(position);
    }

    public synchronized EMMessage getLastMessage() {
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }

    public synchronized int getUnreadMsgCount() {
        int count = 0;
        for (EMMessage message : messages) {
            if (message.unread) {
                count++;
            }
        }
        return count;
    }

    /** 全部标为已读(不发已读回执) */
    public synchronized void resetUnreadMsgCount() {
        for (EMMessage message : messages) {
            message.unread = false;
        }
    }

    public synchronized void removeMessage(String msgId) {
        EMMessage message = find(msgId);
        if (message != null) {
            messages.remove(message);
            EMChatManager.getInstance().deleteOnRelay(userName, msgId);
        }
    }

    /** Adds the message unless one with its id is here; false when it was here. */
    /** 加入一条消息(同一id的消息只保留一条)，按时间排好；已有这条消息时为 false */
    public synchronized boolean addMessage(EMMessage message) {
        if (find(message.getMsgId()) != null) {
            return false;
        }
        int index = messages.size();
        while (index > 0 && messages.get(index - 1).getMsgTime() > message.getMsgTime()) {
            index--;
        }
        messages.add(index, message);
        return true;
    }

    synchronized EMMessage find(String msgId) {
        for (EMMessage message : messages) {
            if (message.getMsgId().equals(msgId)) {
                return message;
            }
        }
        return null;
    }
}
