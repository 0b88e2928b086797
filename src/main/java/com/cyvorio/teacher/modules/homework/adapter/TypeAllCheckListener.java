/*
 * Selects or clears every question of the clicked question's type in MakeResultAdapter, inverting
 * the section checkbox state captured when the row was bound.
 */
package com.cyvorio.teacher.modules.homework.adapter;

import android.view.View;

import com.cyvorio.teacher.base.db.entity.QuestionItem;

class TypeAllCheckListener implements View.OnClickListener {
    final MakeResultAdapter adapter;
    final boolean checked;
    final QuestionItem question;

    TypeAllCheckListener(MakeResultAdapter adapter, QuestionItem question, boolean checked) {
        this.adapter = adapter;
        this.question = question;
        this.checked = checked;
    }

    @Override
    public void onClick(View v) {
        adapter.selectQuestions(question.type, !checked);
    }
}
