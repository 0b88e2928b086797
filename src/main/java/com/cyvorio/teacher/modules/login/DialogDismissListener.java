/*
 * Button handler for login error dialogs that closes the dialog whichever button type is pressed.
 */
package com.cyvorio.teacher.modules.login;

import android.app.Dialog;

import com.cyvorio.teacher.modules.common.DialogActionListener;

class DialogDismissListener implements DialogActionListener {
    final LoginErrorTask owner;

    DialogDismissListener(LoginErrorTask owner) {
        this.owner = owner;
    }

    public void onButtonClick(Dialog dialog, int type) {
        dialog.dismiss();
    }
}
