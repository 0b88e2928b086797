/*
 * Handles the remove-student confirmation. Button 0 runs a StudentActionTask with true, where the
 * reset-password listener passes false.
 */
package com.cyvorio.teacher.modules.students;

import android.app.Dialog;

import com.cyvorio.teacher.modules.common.DialogActionListener;

class RemoveStudentConfirmListener implements DialogActionListener {

    final StudentInfoFragment fragment;

    RemoveStudentConfirmListener(StudentInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onButtonClick(Dialog dialog, int which) {
        if (which == 0) {
            StudentActionTask studentActionTask = new StudentActionTask(fragment);
            studentActionTask.execute(true);
        }
        // Dismissal happens for every button, so any button other than 0 closes the dialog without
        // starting a task.
        fragment.confirmDialog.dismiss();
    }
}
