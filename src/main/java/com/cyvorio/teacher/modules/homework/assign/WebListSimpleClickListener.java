/*
 * Click handler that calls openPhotoQuestion on the web list fragment for every click, whatever
 * view was tapped.
 */
package com.cyvorio.teacher.modules.homework.assign;

import android.view.View;

class WebListSimpleClickListener implements View.OnClickListener {

    final AssignWebListFragment fragment;

    WebListSimpleClickListener(final AssignWebListFragment fragment) {
            this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
            fragment.openPhotoQuestion();
    }
}
