package com.cyvorio.teacher.modules.homework.assign;

import android.view.View;

/**
 * 题目列表重试加载按钮
 */
class PersonListRetryClickListener implements View.OnClickListener {
    final AssignPersonListFragment personFragment;

    PersonListRetryClickListener(AssignPersonListFragment fragment) {
        personFragment = fragment;
    }

    /**
     * The drag handle on the question list opens the photo-question page.
     */
    @Override
    public void onClick(View v) {
        personFragment.openPhotoQuestion();
    }
}
