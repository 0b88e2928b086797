/*
 * Callback for push messages; both methods have defaults, so a listener overrides only what it
 * needs. onPushReceived passes msgType to onPushMessage, so overriding onPushReceived skips
 * onPushMessage unless it calls it.
 */
package com.cyvorio.teacher.base.services.push;

import com.cyvorio.teacher.base.db.entity.PushInfo;

/**
 * 收到推送消息；默认把消息类型交给 onPushMessage
 */
public interface PushListener {

    default void onPushReceived(PushInfo pushInfo) {
        onPushMessage(pushInfo.msgType);
    }

    /**
     * @param type 推送消息类型
     */
    default void onPushMessage(String type) {
    }
}
