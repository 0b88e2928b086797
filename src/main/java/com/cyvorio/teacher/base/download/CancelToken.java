/*
 * One-way cancel flag; volatile so a worker thread sees another thread's cancel().
 */
package com.cyvorio.teacher.base.download;

public class CancelToken {
    private volatile boolean cancelled = false;
    public boolean isCancelled() {
        return cancelled;
    }

    public void cancel() {
        cancelled = true;
    }
}
