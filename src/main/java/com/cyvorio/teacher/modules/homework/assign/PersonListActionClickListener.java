/*
 * Sends clicks from the question list's buttons by view id: one opens the homework preview, one
 * shows the move dialog, and one deletes the selected questions.
 */
package com.cyvorio.teacher.modules.homework.assign;

import android.view.View;

import com.cyvorio.teacher.grammar.R;

/**
 * 题目按钮响应
 */
class PersonListActionClickListener implements View.OnClickListener{
    final AssignPersonListFragment personFragment;

    PersonListActionClickListener(AssignPersonListFragment fragment) {
        personFragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // An id with no case here is ignored, so a new button wired to this listener needs its own
        // case.
        switch (v.getId()) {
            case R.id.assign_person_sections_make: {
                personFragment.openHomeworkPreview();
                break;
            }
            case R.id.assign_person_question_add_layout: {
                personFragment.showMoveDialog();
                break;
            }
            case R.id.assign_person_question_delete: {
                personFragment.deleteSelectedQuestions();
                break;
            }
        }
    }
}
