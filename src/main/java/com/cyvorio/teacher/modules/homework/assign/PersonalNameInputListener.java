/*
 * Handles the personal page's new-group name dialog. On confirm it creates a group with the
 * entered name, and in both cases it dismisses the fragment's dialog.
 */
package com.cyvorio.teacher.modules.homework.assign;

import android.app.Dialog;

import com.cyvorio.teacher.modules.common.InputDialogListener;

/**
 * 命名弹窗确认回调
 */
class PersonalNameInputListener implements InputDialogListener{
    final AssignPersonalFragment personalFragment;


    PersonalNameInputListener(AssignPersonalFragment fragment) {
        personalFragment = fragment;
    }

    @Override
    public void onInputResult(Dialog dialog, boolean action, String name) {
        if (action) {
            personalFragment.createGroup(name);
            personalFragment.dialog.dismiss();
        } else {
            personalFragment.dialog.dismiss();
        }
    }
}
