/*
 * Per-file download callback that counts bytes received, turns them into a share of the whole
 * record's progress, reports that to the item listener, and moves the finished temp file to its
 * target path. It reads and adds to the owning FileDownloader's shared totalProgress, which
 * FileDownloader advances file by file.
 */
package com.cyvorio.teacher.base.download;

import com.solsabex.framework.network.bean.DownloadItem;
import com.solsabex.framework.network.task.DownloadTask;
import com.cyvorio.teacher.base.db.entity.HomeworkInfo;

import java.io.File;

class FileDownloadTask extends DownloadTask {
    private long mSeekLen = 0;
    /**
     * Starts at 1 so the division in onData cannot divide by zero before onStart supplies the real
     * length.
     */
    private long mTotalLen = 1;

    final FileDownloader owner;
    final HomeworkInfo itemRecord;
    final ItemListener callback;
    final File tempFile;
    final File targetFile;
    final DownloadItem fileItem;

    FileDownloadTask(FileDownloader owner, String destFile, ItemListener callback,
                     DownloadItem fileItem, HomeworkInfo itemRecord,
                     File tempFile, File targetFile) {
        super(destFile);
        this.owner = owner;
        this.callback = callback;
        this.fileItem = fileItem;
        this.itemRecord = itemRecord;
        this.tempFile = tempFile;
        this.targetFile = targetFile;
    }

    @Override
    public boolean onComplete() {
        // Adds this file's full weight once it completes; with weights of 33 each, totalProgress
        // is 66 after two files.
        owner.totalProgress += fileItem.weight;
        try {
            tempFile.renameTo(targetFile);
        } catch (Exception ignored) {

        }
        return super.onComplete();
    }

    @Override
    public boolean onStart(long min, long max) {
        // max is taken as the total byte count and becomes the denominator for progress.
        mTotalLen = max;
        return super.onStart(min, max);
    }

    @Override
    public boolean onData(byte[] bs, int units, int size) {
        mSeekLen += size;
        if (callback != null) {
            // Progress is the earlier files' weight plus this file's weighted fraction: with
            // totalProgress 33, weight 33 and half the bytes read, this reports 33 + 16.5 = 49.5.
            callback.onItemProgress(itemRecord,
                    owner.totalProgress + 1.0f * (mSeekLen + 0) * fileItem.weight / mTotalLen);
        }

        return super.onData(bs, units, size);
    }
}
