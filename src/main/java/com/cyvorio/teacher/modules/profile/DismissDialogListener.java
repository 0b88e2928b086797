/*
 * A dialog button handler that closes the dialog it is given, whatever button was pressed.
 */
package com.cyvorio.teacher.modules.profile;

import android.app.Dialog;

import com.cyvorio.teacher.modules.common.DialogActionListener;

/**
 * Callback for dismissing dialog in UpdatePasswordFragment.
 */
class DismissDialogListener implements DialogActionListener {
    /**
     * Holds the runnable that built the dialog; AboutAppCallback passes null here.
     */
    final PasswordMismatchRunnable settingsDialogOwner;

    DismissDialogListener(PasswordMismatchRunnable owner) {
        this.settingsDialogOwner = owner;
    }

    @Override
    public void onButtonClick(Dialog dialog, int arg) {
        dialog.dismiss();
    }
}
