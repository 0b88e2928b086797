/*
 * Log sink that can be cleared, switched on and off, and observed through a dispatcher.
 */
package com.cyvorio.teacher.base.log;

public interface LogWriter {
    void clear();
    void append(String line);
    void setEnabled(boolean enabled);
    LogDispatcher getDispatcher();
    boolean isEnabled();
}
