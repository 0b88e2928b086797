/*
 * Click handler that opens the photo source menu on its fragment; which view was clicked does not
 * matter.
 */
package com.cyvorio.teacher.modules.homework.assign;

import android.view.View;

class ActionClickListener implements View.OnClickListener {

    @Override
    public void onClick(View view) {
        fragment.showPhotoSourceMenu();
    }

    ActionClickListener(AssignPhotoQuestionFragment fragment) {
        this.fragment = fragment;
    }

    private final AssignPhotoQuestionFragment fragment;
}
