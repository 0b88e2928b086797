/*
 * Click listener that dismisses the fragment's recorderGuideDialog, which must be non-null when
 * the click arrives.
 */
package com.cyvorio.teacher.modules.homework.correct;

import android.view.View;

class DismissRecorderGuideDialogListener implements View.OnClickListener {

    final MultiPictureAnswerItemFragment fragment;

    DismissRecorderGuideDialogListener(MultiPictureAnswerItemFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.recorderGuideDialog.dismiss();
    }
}
