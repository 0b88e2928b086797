/*
 * Forwards each item-count update to a ProgressTextUpdater posted through TaskScheduler, which
 * shows the count on the preview fragment.
 */
package com.cyvorio.teacher.modules.homework.assign;

import java.util.List;

import com.solsabex.framework.utils.TaskScheduler;
import com.cyvorio.teacher.modules.homework.submit.OnItemsUpdatedListener;

class PreviewProgressListener implements OnItemsUpdatedListener {

    @Override
    public void onItemsUpdated(List list, int count) {
        TaskScheduler.post(new ProgressTextUpdater(this, count));
    }

    PreviewProgressListener(AssignPreviewFragment fragment) {
        this.fragment = fragment;
    }

    final AssignPreviewFragment fragment;
}
