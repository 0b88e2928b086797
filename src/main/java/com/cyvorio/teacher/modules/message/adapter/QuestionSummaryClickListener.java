/*
 * Captures the question, homework, question type and answer ids of one row at bind time, so a
 * later tap opens that row's summary through the adapter's openQuestionSummary.
 */
package com.cyvorio.teacher.modules.message.adapter;

import android.view.View;

class QuestionSummaryClickListener implements View.OnClickListener {
    final SentQuestionLinkAdapter adapter;
    final String questionId;
    final String homeworkId;
    final String questionType;
    final String answerId;

    QuestionSummaryClickListener(SentQuestionLinkAdapter adapter, String questionId, String homeworkId, String questionType, String answerId) {
        this.adapter = adapter;
        this.questionId = questionId;
        this.homeworkId = homeworkId;
        this.questionType = questionType;
        this.answerId = answerId;
    }

    @Override
    public void onClick(View v) {
        this.adapter.openQuestionSummary(this.questionId, this.homeworkId, this.questionType, this.answerId);
    }
}
