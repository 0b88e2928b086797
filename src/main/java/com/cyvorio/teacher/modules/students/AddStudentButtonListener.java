/*
 * Click handler that opens the group student list fragment's group menu for any view it is
 * attached to.
 */
package com.cyvorio.teacher.modules.students;

import android.view.View;

class AddStudentButtonListener implements View.OnClickListener {

    final GroupStudentListFragment fragment;

    AddStudentButtonListener(GroupStudentListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.showGroupMenu();
    }
}
