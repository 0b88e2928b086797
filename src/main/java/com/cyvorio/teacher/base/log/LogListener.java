/*
 * Receives the log's full current text and its enabled-state changes.
 */
package com.cyvorio.teacher.base.log;

public interface LogListener {
    void onText(String text);
    void onEnabled(boolean enabled);
}
