/*
 * Updates the question list's edit layout whenever questions are added or removed. The changed
 * lists are ignored, and both events run the same update.
 */
package com.cyvorio.teacher.modules.homework.assign;

import com.cyvorio.teacher.modules.homework.submit.QuestionListListener;

import java.util.List;

/**
 * 题目数据变化监听
 */
class PersonListDataListener implements QuestionListListener{
    final AssignPersonListFragment personFragment;

    PersonListDataListener(AssignPersonListFragment fragment) {
        personFragment = fragment;
    }

    @Override
    public void onQuestionsAdded(List addedQuestionList) {
        personFragment.updateEditLayout();
    }

    @Override
    public void onQuestionsRemoved(List removedQuestionList) {
        personFragment.updateEditLayout();
    }
}
