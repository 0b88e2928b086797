/*
 * Opens the detail screen for a question when its text in a MakeResultAdapter row is clicked,
 * passing the row position captured at bind time as the detail's index.
 */
package com.cyvorio.teacher.modules.homework.adapter;

import android.view.View;

import com.cyvorio.teacher.base.db.entity.QuestionItem;

class QuestionContentClickListener implements View.OnClickListener {
    final MakeResultAdapter adapter;
    final int position;
    final QuestionItem question;


    QuestionContentClickListener(MakeResultAdapter adapter, int position, QuestionItem question) {
        this.adapter = adapter;
        this.position = position;
        this.question = question;
    }

    @Override
    public void onClick(View v) {
        adapter.openQuestionDetail(position, question);
    }
}
