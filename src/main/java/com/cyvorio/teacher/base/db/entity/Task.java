/*
 * Serializable list item with a title, URL, timestamp, sort index, content and selection flag; its
 * integer state is read as waiting (0), notice (3) or group (4).
 */
package com.cyvorio.teacher.base.db.entity;

import java.io.Serializable;

public class Task extends BaseItem implements Serializable {
    public String title;
	public String url;
	public long timestamp;
	public int sortIndex;
    /**
     * The default -1 matches none of the waiting, notice or group checks.
     */
    public int state = -1;
    /**
     * Each task starts unselected.
     */
    public boolean selected = false;
    public String content;

    public Task() {
        super();
    }

    public boolean isWaiting() {
        return state == 0;
    }

    public boolean isNotice() {
        return state == 3;
    }

    public boolean isGroup() {
        return state == 4;
    }

}
