package com.cyvorio.teacher.modules.homework;

import com.cyvorio.teacher.base.bean.HomeworkTaskResult;
import com.cyvorio.teacher.modules.homework.submit.SubmitListener;

/**
 * Start and success are wrapped in runnables and handed to i.a. Failure calls showContent() directly on the
 * calling thread.
 */
class PreviewCallback implements SubmitListener {
    final HomeworkPreviewFragment fragment;

    PreviewCallback(HomeworkPreviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSubmitStart() {
        com.solsabex.framework.utils.TaskScheduler.post(new ShowLoadingDialogTask(this));
    }

    @Override
    public void onSubmitSuccess(HomeworkTaskResult result) {
        com.solsabex.framework.utils.TaskScheduler.post(new PublishSuccessTask(this));
    }

    @Override
    public void onSubmitFailure() {
        fragment.showContent();
    }
}
