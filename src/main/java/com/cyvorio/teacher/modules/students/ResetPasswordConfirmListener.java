/*
 * Handles the reset-password confirmation. Button 0 runs a StudentActionTask with false, where the
 * remove listener passes true.
 */
package com.cyvorio.teacher.modules.students;

import android.app.Dialog;

import com.cyvorio.teacher.modules.common.DialogActionListener;

class ResetPasswordConfirmListener implements DialogActionListener {

    final StudentInfoFragment fragment;

    ResetPasswordConfirmListener(StudentInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onButtonClick(Dialog dialog, int which) {
        if (which == 0) {
            StudentActionTask studentActionTask = new StudentActionTask(fragment);
            studentActionTask.execute(false);
        }
        // Dismissal happens for every button, so any other button only closes the dialog.
        fragment.confirmDialog.dismiss();
    }
}
