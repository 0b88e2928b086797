package com.cyvorio.teacher.modules.message.chat;

/**
 * 聊天登录和消息回执的监听器，通过ChatListenerRegistry登记；子类只覆盖关心的事件。
 */
public abstract class ChatMessageListener {

    /**
     * 聊天登录成功
     */
    public void onSuccess() {
    }

    /**
     * 聊天登录失败
     */
    public void onError(int errorCode, String message) {
    }

    /**
     * 群消息已读回执
     */
    public void onReadAckForGroupMessage() {
    }

    /**
     * 单聊消息已读回执
     */
    public void onReadAckForChatMessage() {
    }

    /**
     * 收到透传消息
     */
    public void onCmdMessage() {
    }
}
