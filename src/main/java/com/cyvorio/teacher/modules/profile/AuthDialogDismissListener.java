/*
 * Handles button presses on UserAuthNotyetFragment's authDialog.
 */
package com.cyvorio.teacher.modules.profile;

import android.app.Dialog;

import com.cyvorio.teacher.modules.common.DialogActionListener;

/**
 * Callback for dismissing auth dialog in UserAuthNotyetFragment.
 */
class AuthDialogDismissListener implements DialogActionListener {
    final UserAuthNotyetFragment userAuthFragment;

    AuthDialogDismissListener(UserAuthNotyetFragment fragment) {
        this.userAuthFragment = fragment;
    }

    @Override
    public void onButtonClick(Dialog dialog, int action) {
        // Only action 0 closes the dialog; any other action value leaves it showing. The dialog
        // argument is ignored, so the fragment's authDialog field must already hold the shown
        // dialog.
        if (action == 0) {
            this.userAuthFragment.authDialog.dismiss();
        }
    }
}
