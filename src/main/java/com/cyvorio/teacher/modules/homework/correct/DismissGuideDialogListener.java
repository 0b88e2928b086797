/*
 * Click listener that dismisses the fragment's guideDialog; that field must be set before any
 * click arrives.
 */
package com.cyvorio.teacher.modules.homework.correct;

import android.view.View;

class DismissGuideDialogListener implements View.OnClickListener {

    final MultiPictureAnswerItemFragment fragment;

    DismissGuideDialogListener(MultiPictureAnswerItemFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.guideDialog.dismiss();
    }
}
