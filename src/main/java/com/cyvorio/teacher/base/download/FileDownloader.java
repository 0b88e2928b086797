/*
 * Downloads a record's files one after another, skips any whose target path already exists, and
 * reports start, progress and a single done result to an item listener. Each file is fetched into
 * a temp file named from its url. FileDownloadTask then renames it to its target, and this method
 * checks that target against the response's content length. totalProgress is shared with the tasks
 * so that progress accumulates across files.
 */
package com.cyvorio.teacher.base.download;

import com.solsabex.framework.network.DownloadResult;
import com.solsabex.framework.network.HttpDownloader;
import com.solsabex.framework.network.bean.DownloadItem;
import com.solsabex.framework.utils.FileNameUtils;
import com.cyvorio.teacher.base.db.entity.HomeworkInfo;
import com.cyvorio.teacher.base.util.StorageUtils;

import java.io.File;

public class FileDownloader {
    /**
     * Sum of the weights of files already finished or skipped; package-visible so FileDownloadTask
     * can read it and add to it.
     */
    float totalProgress = 0;
    public boolean downloadFiles(HomeworkInfo record, ItemListener listener, DownloadItem... files) {
        boolean allOk = true;
        // A null array ends the record as failed without any onItemStart call.
        if (files == null) {
            if (listener != null) {
                listener.onItemDone(record, false);
            }
            return false;
        }

        totalProgress = 0;
        HttpDownloader fileDownloader = new HttpDownloader();
        if (listener != null) {
            listener.onItemStart(record);
        }

        for (int i=0; i<files.length; i++) {
            DownloadItem downloadFile = files[i];
            File validFile = new File(downloadFile.path);
            // A file already at its target counts as done: its weight is added and nothing is
            // fetched.
            if (validFile.exists()) {
                totalProgress += downloadFile.weight;
                continue;
            }

            File tempFile = new File(StorageUtils.getTempDir(), FileNameUtils.toFileName(downloadFile.url));
            DownloadResult simpleResponse = fileDownloader.download(downloadFile.url,
                    10, new FileDownloadTask(this, tempFile.getAbsolutePath(),
                    listener, downloadFile, record, tempFile, validFile));
            // Once one file fails, allOk stays false, but the remaining files are still attempted.
            allOk &= simpleResponse != null && simpleResponse.isSuccess() &&
                    simpleResponse.contentLength > 0;
            if (!allOk) {
                continue;
            }

            File localFile = new File(downloadFile.path);
            // The target path is checked after the task's rename, so a short or missing file fails
            // the record even when HTTP reported success.
            if (localFile.length() != simpleResponse.contentLength) {
                // 数据不完整
                allOk = false;
                continue;
            }
        }

        if (listener != null) {
            listener.onItemDone(record, allOk);
        }

        return allOk;
    }
}
