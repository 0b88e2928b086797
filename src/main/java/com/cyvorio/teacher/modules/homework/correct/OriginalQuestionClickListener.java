/*
 * Click listener whose only job is to call openRecorder on the original-question fragment; the
 * clicked view is not used.
 */
package com.cyvorio.teacher.modules.homework.correct;

import android.view.View;

class OriginalQuestionClickListener implements View.OnClickListener {

    final CorrectOriginalQuestionFrament fragment;

    OriginalQuestionClickListener(CorrectOriginalQuestionFrament fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {

        fragment.openRecorder();
    }
}
