/*
 * Holds log listeners in registration order and forwards text and enabled-state changes to each
 * one in turn.
 */
package com.cyvorio.teacher.base.log;

import java.util.ArrayList;
import java.util.List;

public class LogDispatcher {
    private List listeners = new ArrayList();

    public void addListener(LogListener listener) {
        // contains uses equals, so a listener added twice is told once.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void notifyText(String text) {
        // Listeners must not add or remove listeners inside a callback, because the ArrayList
        // iterator would throw ConcurrentModificationException.
        for (LogListener listener : (List<LogListener>) listeners) {
            listener.onText(text);
        }
    }

    public void notifyEnabled(boolean enabled) {
        for (LogListener listener : (List<LogListener>) listeners) {
            listener.onEnabled(enabled);
        }
    }

    public void removeListener(LogListener listener) {
        listeners.remove(listener);
    }
}
