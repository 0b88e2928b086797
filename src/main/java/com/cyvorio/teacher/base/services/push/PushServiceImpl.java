/*
 * Implements PushManager with a single PushObserver that lives as long as this object. handlePush
 * passes each non-null message to every registered listener.
 */
package com.cyvorio.teacher.base.services.push;

import com.cyvorio.teacher.base.db.entity.PushInfo;

/**
 * 推送消息服务
 */
public class PushServiceImpl implements PushManager {
    private final PushObserver observer = new PushObserver();

    @Override
    public void handlePush(PushInfo pushInfo) {
        // Null messages are dropped before any listener sees them.
        if (pushInfo != null) {
            observer.notifyPushReceived(pushInfo);
        }
    }

    @Override
    public PushObserver getPushObserver() {
        return observer;
    }
}
