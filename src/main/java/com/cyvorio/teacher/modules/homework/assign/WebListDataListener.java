/*
 * Marks each added question by questionId with state 1 and each removed one with state 0 through
 * the host's selectQuestion, and calls updateBottomBar in both cases.
 */
package com.cyvorio.teacher.modules.homework.assign;

import com.cyvorio.teacher.base.db.entity.QuestionItem;
import com.cyvorio.teacher.modules.homework.submit.QuestionListListener;

import java.util.List;

/**
 * QuestionListListener implementation for AssignWebListFragment.
 * Marks added or removed questions and refreshes the bottom bar.
 */
class WebListDataListener implements QuestionListListener {

    final AssignWebListFragment fragment;

    WebListDataListener(AssignWebListFragment host) {
        this.fragment = host;
    }

    @Override
    public void onQuestionsAdded(List items) {
        // A null or empty add list returns before updateBottomBar. On removal, only null stops the
        // refresh.
        if (items == null || items.size() == 0) {
            return;
        }
        for (int i = 0; i < items.size(); i++) {
            QuestionItem question = (QuestionItem) items.get(i);
            fragment.selectQuestion(question.questionId, 1);
        }
        fragment.updateBottomBar();
    }

    @Override
    public void onQuestionsRemoved(List items) {
        if (items == null) {
            return;
        }
        // Removals refresh the bar before clearing the marks, while additions refresh it after
        // marking.
        fragment.updateBottomBar();
        for (int i = 0; i < items.size(); i++) {
            QuestionItem question = (QuestionItem) items.get(i);
            // Null entries in the removed list are skipped.
            if (question != null) {
                fragment.selectQuestion(question.questionId, 0);
            }
        }
    }
}
