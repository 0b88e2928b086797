/*
 * Stores the list returned by the question detail page as the recorders of the searched question.
 */
package com.cyvorio.teacher.modules.profile;

import com.cyvorio.teacher.base.db.entity.QuestionItem;
import com.cyvorio.teacher.modules.homework.ListLoadedCallback;

import java.util.ArrayList;

/**
 * 题目详情页录好的语音讲解交回搜索到的这道题。
 */
class QuestionSelectCallback implements ListLoadedCallback {
    final SearchQuestionFragment fragment;
    final QuestionItem question;

    QuestionSelectCallback(SearchQuestionFragment fragment, QuestionItem question) {
        this.fragment = fragment;
        this.question = question;
    }

    @Override
    public void onLoaded(ArrayList list) {
        // The list is assigned as given and replaces any earlier list; a null list leaves no
        // recorders.
        question.recorders = list;
    }
}
