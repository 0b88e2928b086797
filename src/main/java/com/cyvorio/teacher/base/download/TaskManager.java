/*
 * Runs record downloads on one background TaskThread at a time: startTask cancels the previous
 * worker and starts a new one over the given list. For each record, TaskRunner calls back into
 * downloadItem, which turns the record's comma-separated subject into image downloads cached
 * through ImageLoader. The listener group lasts for the manager's lifetime and receives events
 * from every run.
 */
package com.cyvorio.teacher.base.download;

import android.text.TextUtils;

import com.solsabex.framework.network.bean.DownloadItem;
import com.cyvorio.base.image.ImageLoader;
import com.cyvorio.teacher.base.db.entity.HomeworkInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class TaskManager implements TaskController {
    private boolean running = false;
    private ItemListenerGroup listenerGroup = new ItemListenerGroup();
    private TaskThread worker;

    /**
     * Each image gets an integer share of 100; with three images each weighs 100/3 = 33, so a
     * fully done record totals 99 rather than 100.
     */
    void downloadItem(HomeworkInfo record, ItemListener itemListener) {
        // 下载图片资源
        if (!TextUtils.isEmpty(record.subject)) {
            List downloadList = new ArrayList();
            String[] imageList = record.subject.split(",");
            for (int j=0; j<imageList.length; j++) {
                // Target paths are the ImageLoader cache files, so FileDownloader skips any image
                // already cached.
                File tmpFile = ImageLoader.getInstance().getCacheFile(imageList[j]);
                downloadList.add(new DownloadItem(imageList[j], tmpFile.getAbsolutePath(),
                        100/imageList.length));
            }

            FileDownloader downloader = new FileDownloader();
            DownloadItem[] downloadFiles = (DownloadItem[]) downloadList.toArray(
                    new DownloadItem[downloadList.size()]);

            downloader.downloadFiles(record, itemListener, downloadFiles);
        } else {
            // 未地址，认为错误
            itemListener.onItemDone(record, false);
        }
    }

    @Override
    public ItemListenerGroup getListenerGroup() {
        return listenerGroup;
    }

    @Override
    public void onFilesChanged(List notifyStrings) {
    }

    @Override
    public void onFileRenamed(String oldString, String newString) {
    }

    @Override
    public void startTask(String taskName, List dataList, ProgressListener progressListener) {
        if (worker != null) {
            // Cancel only sets the old thread's flag, and that thread finishes its current record
            // before stopping, so the old and new threads can briefly run together.
            worker.cancel();
        }

        worker = new TaskThread(this, taskName, dataList, progressListener);
        worker.start();
    }
}
