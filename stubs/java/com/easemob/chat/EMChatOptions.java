/*
 * Stand-in for the chat SDK's (com.easemob, 2.x) options, written from their callers
 * (ChatServiceImpl sets them, MainMessageFragment reads the muted lists). EMChatManager reads
 * requireAck (send read acks) and requireDeliveryAck (report delivery); the notification switches
 * and the notify-text listener are kept only (the app, which registers an event listener, posts
 * its own notifications).
 */
package com.easemob.chat;

import java.util.ArrayList;
import java.util.List;

public class EMChatOptions {

    boolean acceptInvitationAlways = true;
    boolean useRoster = true;
    boolean notifyBySoundAndVibrate = true;
    boolean noticeBySound = true;
    boolean noticedByVibrate = true;
    boolean useSpeaker = true;
    boolean requireAck;
    boolean requireDeliveryAck;
    OnMessageNotifyListener notifyListener;
    private final List<String> usersOfNotificationDisabled = new ArrayList<String>();
    private final List<String> groupsOfNotificationDisabled = new ArrayList<String>();

    public void setAcceptInvitationAlways(boolean value) {
        acceptInvitationAlways = value;
    }

    public void setUseRoster(boolean value) {
        useRoster = value;
    }

    /** 新消息是否提示(通知栏) */
    public void setNotifyBySoundAndVibrate(boolean value) {
        notifyBySoundAndVibrate = value;
    }

    public void setNoticeBySound(boolean value) {
        noticeBySound = value;
    }

    public void setNoticedByVibrate(boolean value) {
        noticedByVibrate = value;
    }

    public void setUseSpeaker(boolean value) {
        useSpeaker = value;
    }

    /** 是否发送已读回执 */
    public void setRequireAck(boolean value) {
        requireAck = value;
    }

    /** 是否报告对方已收到 */
    public void setRequireDeliveryAck(boolean value) {
        requireDeliveryAck = value;
    }

    /** 通知栏的文字由这个listener决定 */
    public void setNotifyText(OnMessageNotifyListener listener) {
        notifyListener = listener;
    }

    /** 不提示新消息的用户 */
    public List<String> getUsersOfNotificationDisabled() {
        return usersOfNotificationDisabled;
    }

    /** 不提示新消息的群组 */
    public List<String> getGroupsOfNotificationDisabled() {
        return groupsOfNotificationDisabled;
    }
}
