/*
 * Click handler that calls finish on the summary fragment for any clicked view.
 */
package com.cyvorio.teacher.modules.homework.correct;

import android.view.View;

class AnswerSummaryBackClickListener implements View.OnClickListener {

    final AnswerQuestionSummaryFragment fragment;
    AnswerSummaryBackClickListener(AnswerQuestionSummaryFragment fragment) { this.fragment = fragment; }

    @Override
    public void onClick(View v) {
        fragment.finish();
    }
}
