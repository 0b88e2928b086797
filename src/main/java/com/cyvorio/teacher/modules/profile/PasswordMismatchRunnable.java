/*
 * Tells the user that the new password and its confirmation differ, using a message dialog on
 * UpdatePasswordFragment.
 */
package com.cyvorio.teacher.modules.profile;

import android.app.Dialog;

import com.cyvorio.teacher.modules.common.DialogFactory;

/**
 * Callback for handling password mismatch in UpdatePasswordFragment.
 */
class PasswordMismatchRunnable implements Runnable {
    final UpdatePasswordFragment passwordFragment;

    PasswordMismatchRunnable(UpdatePasswordFragment fragment) {
        this.passwordFragment = fragment;
    }

    @Override
    public void run() {
        // A new dialog is built on every run. Its button handler is DismissDialogListener, which
        // only closes it.
        Dialog dialog = DialogFactory.createMessageDialog(
                this.passwordFragment.getActivity(),
                "提示", "确认", "",
                "两次输入密码不一致，请重新输入",
                new DismissDialogListener(this));
        // The dialog is shown only if it is not already showing.
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }
}
