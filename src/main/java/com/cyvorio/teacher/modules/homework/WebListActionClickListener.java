/*
 * Click handler that opens the photo-question page of its HomeworkWebListFragment on every click
 * of the bound view.
 */
package com.cyvorio.teacher.modules.homework;

import android.view.View;

class WebListActionClickListener implements View.OnClickListener {
    final HomeworkWebListFragment fragment;

    WebListActionClickListener(HomeworkWebListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.openPhotoQuestion();
    }
}
