/*
 * Submit listener for the preview screen. Start shows the loading view and success finishes the
 * publish, both posted through TaskScheduler. Failure restores the content view directly.
 */
package com.cyvorio.teacher.modules.homework.assign;

import com.solsabex.framework.utils.TaskScheduler;
import com.cyvorio.teacher.base.bean.HomeworkTaskResult;
import com.cyvorio.teacher.modules.homework.submit.SubmitListener;

class PreviewCallback implements SubmitListener {
    @Override
    public void onSubmitStart() {
        TaskScheduler.post(new PreviewStartRunnable(this));
    }

    @Override
    public void onSubmitSuccess(HomeworkTaskResult result) {
        TaskScheduler.post(new PublishSuccessRunnable(this));
    }

    @Override
    public void onSubmitFailure() {
        // Not posted, so it runs on whichever thread reports the failure.
        fragment.showContent();
    }

    PreviewCallback(AssignPreviewFragment fragment) {
        this.fragment = fragment;
    }

    final AssignPreviewFragment fragment;
}
