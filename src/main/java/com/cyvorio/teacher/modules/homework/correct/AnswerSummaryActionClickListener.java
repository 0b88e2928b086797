/*
 * Click handler that opens the summary fragment's recorder page for any clicked view.
 */
package com.cyvorio.teacher.modules.homework.correct;

import android.view.View;

class AnswerSummaryActionClickListener implements View.OnClickListener {

    final AnswerQuestionSummaryFragment fragment;
    AnswerSummaryActionClickListener(AnswerQuestionSummaryFragment fragment) { this.fragment = fragment; }

    @Override
    public void onClick(View v) {
        fragment.openRecorderPage();
    }
}
