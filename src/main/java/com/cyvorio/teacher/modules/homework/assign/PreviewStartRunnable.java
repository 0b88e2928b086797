/*
 * Shows the preview fragment's loading view; PreviewCallback posts it when a submit starts.
 */
package com.cyvorio.teacher.modules.homework.assign;

import com.cyvorio.teacher.modules.common.TeacherFragmentHelper;

class PreviewStartRunnable implements Runnable {

    @Override
    public void run() {
        ((TeacherFragmentHelper) listener.fragment.getUIFragmentHelper()).getLoadingView().showLoading();
    }

    PreviewStartRunnable(PreviewCallback listener) {
        this.listener = listener;
    }

    private final PreviewCallback listener;
}
