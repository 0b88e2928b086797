package com.cyvorio.teacher.base.download;

import com.cyvorio.teacher.base.db.entity.HomeworkInfo;

/**
 * Told on the UI thread each time a record's download finishes; an observer that does not
 * override onDownload (HomeworkEmptyListener) is told nothing.
 */
public interface DownloadObserver {
    default void onDownload(HomeworkInfo record) {
    }
}
