package com.cyvorio.teacher.modules.homework;

import android.view.View;

class WebListPlayClickListener implements View.OnClickListener {
    final HomeworkWebListFragment fragment;

    WebListPlayClickListener(HomeworkWebListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Does nothing when homeworkService is null. Otherwise it passes the current question list
        // to its b().
        if (fragment.homeworkService != null) {
            fragment.homeworkService.b(fragment.getQuestionList());
        }
    }
}
