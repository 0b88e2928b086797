/*
 * Fan-out hub shared by a TaskManager: item events go to item listeners, task events go to
 * progress listeners, and finished records go to download observers. ItemForwarder and
 * ProgressForwarder call the notify methods from the download worker thread. Item and progress
 * listeners are called inline on that thread, while observer calls are queued through
 * TaskScheduler.
 */
package com.cyvorio.teacher.base.download;

import com.cyvorio.teacher.base.db.entity.HomeworkInfo;
import com.solsabex.framework.utils.TaskScheduler;

import java.util.Vector;

public class ItemListenerGroup {
    /**
     * Null entries are tolerated here; each item notify loop skips them.
     */
    private Vector itemListeners = new Vector();
    /**
     * Unlike item listeners, these entries are called without a null check.
     */
    private Vector progressListeners = new Vector();
    private Vector observers = new Vector();

    public void notifyItemStart(HomeworkInfo record) {
        for (int m=0; m<itemListeners.size(); m++) {
            ItemListener listener = (ItemListener) itemListeners.get(m);
            if (listener != null) {
                listener.onItemStart(record);
            }
        }
    }

    public void notifyItemProgress(HomeworkInfo record, float percent) {
        for (int m=0; m<itemListeners.size(); m++) {
            ItemListener listener = (ItemListener) itemListeners.get(m);
            if (listener != null) {
                listener.onItemProgress(record, percent);
            }
        }
    }

    public void notifyItemDone(final HomeworkInfo record, boolean success) {
        for (int m=0; m<itemListeners.size(); m++) {
            ItemListener listener = (ItemListener) itemListeners.get(m);
            if (listener != null) {
                listener.onItemDone(record, success);
            }
        }
        // Observers hear only completion, and each call is posted to TaskScheduler rather than
        // made on the download thread; record is final so the Runnable can capture it.
        for (int m=0; m<observers.size(); m++) {
            final DownloadObserver observer = (DownloadObserver) observers.get(m);
            TaskScheduler.post(new Runnable() {
                @Override
                public void run() {
                    observer.onDownload(record);
                }
            });
        }
    }

    public void notifyTaskStart(String taskName) {
        for (int m=0; m<progressListeners.size(); m++) {
            ProgressListener listener = (ProgressListener) progressListeners.get(m);
            listener.onTaskStart(taskName);
        }
    }

    public void notifyTaskProgress(String taskName, float percent) {
        for (int m=0; m<progressListeners.size(); m++) {
            ProgressListener listener = (ProgressListener) progressListeners.get(m);
            listener.onTaskProgress(taskName, percent);
        }
    }

    public void notifyTaskState(String taskName, int state) {
        for (int m=0; m<progressListeners.size(); m++) {
            ProgressListener listener = (ProgressListener) progressListeners.get(m);
            listener.onTaskState(taskName, state);
        }
    }

    public void addObserver(DownloadObserver observer) {
        // contains uses equals, so registering the same observer twice keeps one entry, and that
        // observer is told once per record.
        if (!observers.contains(observer)) {
            observers.add(observer);
        }
    }

    public void removeObserver(DownloadObserver observer) {
        // An observer call that was already posted still runs after removal, because the Runnable
        // holds its own reference.
        observers.remove(observer);
    }
}
