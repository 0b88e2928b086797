/*
 * Keeps a set of update listeners and passes each check result to all of them, in the order they
 * were registered.
 */
package com.cyvorio.teacher.base.services.update;

import com.cyvorio.teacher.base.bean.VersionInfo;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 版本检查结果的监听者
 */
public class UpdateNotifier {
    /**
     * Copy-on-write, so a listener may add or remove listeners while a notify loop runs; the loop
     * keeps iterating its earlier snapshot.
     */
    private final List<UpdateListener> listeners = new CopyOnWriteArrayList<>();

    public void addUpdateListener(UpdateListener listener) {
        // Null and already registered listeners are ignored, so each listener hears each result at
        // most once.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeUpdateListener(UpdateListener listener) {
        listeners.remove(listener);
    }

    /**
     * Package-private, so only code in this package reports results.
     */
    void notifySuccess(boolean checked, VersionInfo version) {
        for (UpdateListener listener : listeners) {
            listener.onRequestSuccess(checked, version);
        }
    }

    /**
     * checked is false when the server could not be asked at all, and true when it answered but
     * there is no update.
     */
    void notifyFailed(boolean checked, int errorCode) {
        for (UpdateListener listener : listeners) {
            listener.onRequestFailed(checked, errorCode);
        }
    }
}
