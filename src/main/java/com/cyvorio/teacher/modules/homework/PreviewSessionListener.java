/*
 * Pair-result callback for HomeworkPreviewFragment: onResult drops both strings without acting,
 * and onRetry restarts the flow by calling the fragment's onMakeClicked() again.
 */
package com.cyvorio.teacher.modules.homework;

import com.cyvorio.teacher.modules.profile.PairResultListener;

class PreviewSessionListener implements PairResultListener {
    final HomeworkPreviewFragment fragment;

    PreviewSessionListener(HomeworkPreviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(String firstClass, String sectionName) {

    }

    @Override
    public void onRetry() {
        fragment.onMakeClicked();
    }
}
