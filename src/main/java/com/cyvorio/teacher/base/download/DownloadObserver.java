package com.cyvorio.teacher.base.download;

import com.cyvorio.teacher.base.db.entity.HomeworkInfo;

/**
 * Told on the UI thread each time a record's download finishes.
 */
public interface DownloadObserver {
    void onDownload(HomeworkInfo record);
}
