/*
 * Reacts to an update of the submit items by scheduling a refresh of the preview's result list.
 */
package com.cyvorio.teacher.modules.homework;

import com.solsabex.framework.utils.TaskScheduler;
import com.cyvorio.teacher.base.db.entity.QuestionItem;
import com.cyvorio.teacher.modules.homework.submit.OnItemsUpdatedListener;

import java.util.List;

class PreviewDataListener implements OnItemsUpdatedListener {

    final HomeworkPreviewFragment previewFragment;

    PreviewDataListener(HomeworkPreviewFragment f) {
        previewFragment = f;
    }

    @Override
    public void onItemsUpdated(List items, int state) {
        // Both the items and the state are ignored; the refresh runs later as a task posted
        // through TaskScheduler, not inside this callback.
        TaskScheduler.post(new PreviewRefreshTask(this));
    }
}
