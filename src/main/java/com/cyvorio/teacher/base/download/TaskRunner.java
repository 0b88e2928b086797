/*
 * Walks a list of records in order on the calling thread and sends each to the manager's
 * downloadItem with an ItemForwarder bound to this runner. It reports task start, checks the
 * cancel token before each record, and ends by reporting state 1 or 2. ItemForwarder updates
 * doneCount and totalCount and turns them into task progress.
 */
package com.cyvorio.teacher.base.download;

import android.text.TextUtils;

import com.cyvorio.teacher.base.db.entity.HomeworkInfo;

import java.util.List;
import java.util.Vector;

class TaskRunner {
    final TaskManager owner;
    String taskName;
    ProgressListener listener;
    ItemListener itemListener;
    private Vector pending;
    private CancelToken cancelToken;
    /**
     * Incremented by ItemForwarder once for each record that reaches onItemDone.
     */
    int doneCount;
    int totalCount;

    public TaskRunner(TaskManager owner, CancelToken cancelToken) {
        this.owner = owner;
        doneCount = 0;
        totalCount = 0;
        pending = new Vector();
        this.cancelToken = cancelToken;
    }

    private void downloadItem(HomeworkInfo record) {
        // A record with neither subject nor createTime produces no item callbacks, so doneCount
        // skips it; with four records and one such record, progress tops out at 0.75.
        if (TextUtils.isEmpty(record.subject) &&
                TextUtils.isEmpty(record.createTime)) {
            // 两者都为空，不处理
        } else {
            owner.downloadItem(record, new ItemForwarder(this));
        }
    }

    public void runTasks(String name, List dataList,
                         ProgressListener listener,
                         ItemListener itemListener) {
        doneCount = 0;
        // An empty list gives totalCount 0, but the loop never runs, so no progress division
        // happens and only start and state 2 are reported.
        totalCount = dataList.size();
        taskName = name;
        this.listener = listener;
        this.itemListener = itemListener;

        // pending keeps earlier entries; TaskThread builds a new runner for each run.
        pending.addAll(dataList);
        if (this.listener != null) {
            this.listener.onTaskStart(taskName);
        }

        // run tasks in order until cancelled
        int i = 0;
        while (i < pending.size()) {
            // The token is checked only between records, so a record already downloading runs to
            // completion before the cancel takes effect.
            if (cancelToken != null && cancelToken.isCancelled()) {
                if (this.listener != null) {
                    // cancelled
                    this.listener.onTaskState(taskName, 1);
                }
                return;
            }
            HomeworkInfo info = (HomeworkInfo) pending.get(i);
            downloadItem(info);
            i++;
        }

        if (this.listener != null) {
            // finished
            this.listener.onTaskState(taskName, 2);
        }
    }
}
