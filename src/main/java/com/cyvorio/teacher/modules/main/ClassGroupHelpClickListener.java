/*
 * Click handler for the create-class button on an empty class list; it does nothing but call the
 * fragment's openAddGradeClass.
 */
package com.cyvorio.teacher.modules.main;

import android.view.View;

/**
 * 空列表上的“创建班群”按钮
 */
class ClassGroupHelpClickListener implements View.OnClickListener {

    final MainClassGroupFragment fragment;

    ClassGroupHelpClickListener(MainClassGroupFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.openAddGradeClass();
    }
}
