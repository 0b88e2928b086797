package com.cyvorio.teacher.modules.homework.assign;

import android.view.View;

/**
 * 题目列表的拖动把手：打开拍照出题页
 */
class PhotoQuestionClickListener implements View.OnClickListener {
    final AssignPersonListFragment personFragment;

    PhotoQuestionClickListener(AssignPersonListFragment fragment) {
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
