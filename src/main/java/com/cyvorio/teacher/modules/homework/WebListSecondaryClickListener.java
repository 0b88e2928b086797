/*
 * Click handler that opens the preview page of its HomeworkWebListFragment each time the bound
 * view is clicked.
 */
package com.cyvorio.teacher.modules.homework;

import android.view.View;

class WebListSecondaryClickListener implements View.OnClickListener {
    final HomeworkWebListFragment fragment;

    WebListSecondaryClickListener(HomeworkWebListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.openPreview();
    }
}
