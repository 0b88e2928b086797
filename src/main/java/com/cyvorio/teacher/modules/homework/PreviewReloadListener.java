/*
 * Action callback that, each time it is triggered, asks the homework preview fragment to recompute
 * its delete count.
 */
package com.cyvorio.teacher.modules.homework;

import com.cyvorio.teacher.modules.homework.submit.ActionListener;

class PreviewReloadListener implements ActionListener {

    final HomeworkPreviewFragment previewFragment;

    PreviewReloadListener(HomeworkPreviewFragment f) {
        previewFragment = f;
    }

    @Override
    public void onTriggered() {
        previewFragment.updateDeleteCount();
    }
}
