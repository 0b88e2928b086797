/*
 * Shows the loading dialog of the callback's fragment when run; the fragment's helper must be a
 * TeacherFragmentHelper, or the cast throws ClassCastException.
 */
package com.cyvorio.teacher.modules.homework;

import com.cyvorio.teacher.modules.common.TeacherFragmentHelper;

class ShowLoadingDialogTask implements Runnable {
    final PreviewCallback callback;

    ShowLoadingDialogTask(PreviewCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        ((TeacherFragmentHelper) callback.fragment.getUIFragmentHelper()).getLoadingView().showLoadingDialog();
    }
}
