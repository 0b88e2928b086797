package com.cyvorio.teacher.modules.homework;

import android.view.View;

import com.cyvorio.teacher.base.db.entity.QuestionItem;

class WebListPlayClickListener implements View.OnClickListener {
    final HomeworkWebListFragment fragment;

    WebListPlayClickListener(HomeworkWebListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Does nothing when homeworkService is null. Otherwise it removes each loaded question the
        // way a tap on it does, so the page and the count follow.
        if (fragment.homeworkService != null) {
            for (Object item : fragment.getQuestionList()) {
                fragment.homeworkService.removeQuestion((QuestionItem) item);
            }
        }
    }
}
