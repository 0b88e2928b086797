/*
 * Handles button presses on the fragment's authDialog and decides whether the user leaves the
 * screen.
 */
package com.cyvorio.teacher.modules.profile;

import android.app.Dialog;

import com.cyvorio.teacher.modules.common.DialogActionListener;

/**
 * Callback for handling auth dialog result in UserAuthNotyetFragment.
 */
class AuthDialogListener implements DialogActionListener {
    final UserAuthNotyetFragment userAuthFragment;

    AuthDialogListener(UserAuthNotyetFragment fragment) {
        this.userAuthFragment = fragment;
    }

    @Override
    public void onButtonClick(Dialog dialog, int action) {
        // Action 0 closes authDialog and then finishes the fragment. Every other action value only
        // closes it, so the user stays on the authentication screen.
        if (action == 0) {
            this.userAuthFragment.authDialog.dismiss();
            this.userAuthFragment.finish();
        } else {
            this.userAuthFragment.authDialog.dismiss();
        }
    }
}
