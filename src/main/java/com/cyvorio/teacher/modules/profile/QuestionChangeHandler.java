/*
 * Keeps search results in step with the question selection. Added items are marked 1 and removed
 * items 0 in SearchQuestionFragment by question id, then the selected count is refreshed once per
 * batch.
 */
package com.cyvorio.teacher.modules.profile;

import com.cyvorio.teacher.base.db.entity.QuestionItem;
import com.cyvorio.teacher.modules.homework.submit.QuestionListListener;

import java.util.List;

/**
 * 选题变化时，列表里标出选中（1）或取消（0）的题目，并刷新已选题数。
 */
class QuestionChangeHandler implements QuestionListListener {
    final SearchQuestionFragment fragment;

    QuestionChangeHandler(SearchQuestionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onQuestionsAdded(List cacheItems) {
        mark(cacheItems, 1);
    }

    @Override
    public void onQuestionsRemoved(List cacheItems) {
        mark(cacheItems, 0);
    }

    private void mark(List items, int select) {
        // A null list marks nothing but still refreshes the count, and each element must be a
        // QuestionItem.
        for (int i = 0; items != null && i < items.size(); i++) {
            fragment.selectQuestion(((QuestionItem) items.get(i)).questionId, select);
        }
        fragment.refreshCount();
    }
}
