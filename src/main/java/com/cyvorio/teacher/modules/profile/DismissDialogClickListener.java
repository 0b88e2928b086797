/*
 * Closes the grade dialog of the add-grade/class fragment when tapped, leaving the current grade
 * selection unchanged.
 */
package com.cyvorio.teacher.modules.profile;

import android.view.View;

class DismissDialogClickListener implements View.OnClickListener {

    final AddGradeClassFragment fragment;

    DismissDialogClickListener(AddGradeClassFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.gradeDialog.dismiss();
    }
}
