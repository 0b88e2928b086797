/*
 * Keeps refresh listeners in registration order without duplicates, and calls each listener's
 * onRefresh from notifyRefresh. A listener must not add or remove listeners while that loop runs,
 * since the for-each loop would then fail.
 */
package com.cyvorio.teacher.modules.homework.submit;

import java.util.ArrayList;
import java.util.List;

public class RefreshCallbackList {

    private List<RefreshListener> listeners = new ArrayList<>();

    public void notifyRefresh() {
        if (listeners != null) {
            for (RefreshListener listener : listeners)
                listener.onRefresh();
        }
    }

    public void addListener(RefreshListener listener) {
        if (!listeners.contains(listener))
            listeners.add(listener);
    }

    public void removeListener(RefreshListener listener) {
        listeners.remove(listener);
    }
}
