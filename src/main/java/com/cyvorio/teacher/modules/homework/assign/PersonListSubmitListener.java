/*
 * Updates the fragment's selected count each time a question is selected. The chosen item is not
 * used, so the count comes from the fragment's own state.
 */
package com.cyvorio.teacher.modules.homework.assign;

import com.cyvorio.teacher.base.db.entity.QuestionItem;
import com.cyvorio.teacher.modules.homework.adapter.QuestionSelectListener;

/**
 * 题目选择回调
 */
class PersonListSubmitListener implements QuestionSelectListener{
    final AssignPersonListFragment personFragment;

    PersonListSubmitListener(AssignPersonListFragment fragment) {
        personFragment = fragment;
    }

    @Override
    public void onQuestionSelected(QuestionItem item) {
        personFragment.updateSelectedCount();
    }
}
