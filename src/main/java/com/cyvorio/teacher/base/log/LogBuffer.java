/*
 * Keeps recent log lines, newest first, while enabled. It pushes the full joined text to
 * dispatcher listeners on every append and clear, and pushes each enable change.
 */
package com.cyvorio.teacher.base.log;

import java.util.ArrayList;
import java.util.List;

public class LogBuffer implements LogWriter {
    private List lines = new ArrayList();
    private boolean enabled = false;
    private LogDispatcher dispatcher = new LogDispatcher();

    @Override
    public void clear() {
        lines.clear();
        getDispatcher().notifyText("");
    }

    @Override
    public  void append(String line) {
        // Appends made while disabled are dropped, not stored for later.
        if (!enabled) {
            return;
        }
        // The list caps at 11 lines: at 11, the oldest line is dropped before the new line goes in
        // at index 0.
        if (lines.size() > 10) {
            lines.remove(lines.size() - 1);
        }
        lines.add(0, line);
        // The text is rebuilt in full each time, with each line ending in a newline.
        StringBuffer buffer = new StringBuffer();
        for (int i=0; i<lines.size(); i++) {
            buffer.append((String) lines.get(i) + "\n");
        }
        getDispatcher().notifyText(buffer.toString());
    }

    @Override
    public void setEnabled(boolean enable) {
        enabled = enable;
        getDispatcher().notifyEnabled(enable);
    }

    @Override
    public LogDispatcher getDispatcher() {
        return dispatcher;
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }
}
