/*
 * Handles the question edit dialog's buttons: questions are assigned only on action 0, and the
 * fragment's dialog is always closed.
 */
package com.cyvorio.teacher.modules.homework.assign;

import android.app.Dialog;

import com.cyvorio.teacher.modules.common.DialogActionListener;

/**
 * 题目编辑弹窗确认
 */
class PersonListConfirmListener implements DialogActionListener{
    final AssignPersonListFragment personFragment;

    PersonListConfirmListener(AssignPersonListFragment fragment) {
        personFragment = fragment;
    }

    @Override
    public void onButtonClick(Dialog dialog, int action) {
        // Any action other than 0 just closes the dialog without assigning.
        if (action == 0) {
            personFragment.assignQuestions();
        }
        personFragment.mDialog.dismiss();
    }
}
