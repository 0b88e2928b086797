/*
 * Carries one record's download events from FileDownloader back to its TaskRunner. Each event goes
 * to the runner's optional item listener and to the manager's shared listener group. When a record
 * finishes, it stores success in the AnswerCache table and sets the record's hasFile flag. It then
 * advances the runner's done count to report overall task progress.
 */
package com.cyvorio.teacher.base.download;

import com.solsabex.framework.database.DatabaseManager;
import com.cyvorio.teacher.base.database.table.AnswerCache;
import com.cyvorio.teacher.base.db.entity.HomeworkInfo;

class ItemForwarder implements ItemListener {
    final TaskRunner runner;

    ItemForwarder(TaskRunner runner) {
        this.runner = runner;
    }

    @Override
    public void onItemStart(HomeworkInfo record) {
        if (runner.itemListener != null) {
            runner.itemListener.onItemStart(record);
        }
        runner.owner.getListenerGroup().notifyItemStart(record);
    }

    @Override
    public void onItemDone(HomeworkInfo record, boolean success) {
        if (success) {
            AnswerCache cache = (AnswerCache) DatabaseManager.getInstance().getTable(AnswerCache.class);
            // Marks the record's id as downloaded only on success; a failure leaves the table
            // untouched.
            cache.setDownloaded(record.id, true);
        }

        // Set before notifying so that listeners and posted observers read the final hasFile
        // value.
        record.hasFile = success;
        runner.owner.getListenerGroup().notifyItemDone(record, success);
        if (runner.itemListener != null) {
            runner.itemListener.onItemDone(record, success);
        }
        runner.doneCount++;

        if (runner.listener != null) {
            // Progress is finished records over all records; the third done record of four reports
            // 0.75.
            runner.listener.onTaskProgress(runner.taskName,
                    1.0f * runner.doneCount / runner.totalCount);
        }
    }

    @Override
    public void onItemProgress(HomeworkInfo record, float percent) {
        runner.owner.getListenerGroup().notifyItemProgress(record, percent);
        if (runner.itemListener != null) {
            runner.itemListener.onItemProgress(record, percent);
        }
    }
}
