/*
 * Load callback bound to one question: whatever list arrives, including null or empty, replaces
 * that question's recorders field, and the fragment is not notified.
 */
package com.cyvorio.teacher.modules.homework;

import com.cyvorio.teacher.base.db.entity.QuestionItem;

import java.util.ArrayList;

class WebListDataListener implements ListLoadedCallback {
    final QuestionItem question;
    final HomeworkWebListFragment fragment;

    WebListDataListener(HomeworkWebListFragment fragment, QuestionItem question) {
        this.fragment = fragment;
        this.question = question;
    }

    @Override
    public void onLoaded(ArrayList objects) {
        question.recorders = objects;
    }
}
