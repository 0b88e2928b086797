/*
 * Registry of push listeners: add and remove change the list, and notifyPushReceived calls each
 * listener in the order it was added.
 */
package com.cyvorio.teacher.base.services.push;

import com.cyvorio.teacher.base.db.entity.PushInfo;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 推送消息的监听者
 */
public class PushObserver {
    /**
     * CopyOnWriteArrayList lets listeners add or remove themselves during a dispatch. Each
     * dispatch walks a snapshot, so a listener removed mid-dispatch still gets the current
     * message.
     */
    private final List<PushListener> listeners = new CopyOnWriteArrayList<>();

    public void addPushListener(PushListener listener) {
        // Null is ignored, and a listener already present (by equals) is not added twice.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removePushListener(PushListener listener) {
        listeners.remove(listener);
    }

    /**
     * Package-private, so only code in this package, such as PushServiceImpl, starts a dispatch.
     */
    void notifyPushReceived(PushInfo pushInfo) {
        for (PushListener listener : listeners) {
            listener.onPushReceived(pushInfo);
        }
    }
}
