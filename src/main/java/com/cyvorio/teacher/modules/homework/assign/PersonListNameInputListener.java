/*
 * Handles the create-group name dialog on the question list. A confirm creates a group with the
 * entered name, and both outcomes close the fragment's dialog.
 */
package com.cyvorio.teacher.modules.homework.assign;

import android.app.Dialog;

import com.cyvorio.teacher.modules.common.InputDialogListener;

/**
 * 题目移组弹窗确认
 */
class PersonListNameInputListener implements InputDialogListener{
    final AssignPersonListFragment personFragment;

    PersonListNameInputListener(AssignPersonListFragment fragment) {
        personFragment = fragment;
    }

    @Override
    public void onInputResult(Dialog dialog, boolean action, String name) {
        if (action) {
            personFragment.createGroup(name);
            personFragment.mDialog.dismiss();
        } else {
            personFragment.mDialog.dismiss();
        }
    }
}
