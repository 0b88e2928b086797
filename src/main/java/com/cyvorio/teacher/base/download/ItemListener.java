/*
 * Callbacks for one record's download: start, fractional progress, and done with a success flag.
 */
package com.cyvorio.teacher.base.download;

import com.cyvorio.teacher.base.db.entity.HomeworkInfo;

public interface ItemListener {
    void onItemStart(HomeworkInfo record);
    void onItemDone(HomeworkInfo record, boolean success);
    void onItemProgress(HomeworkInfo record, float percent);
}
