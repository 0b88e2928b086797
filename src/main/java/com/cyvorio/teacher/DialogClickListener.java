/*
 * Handles a dialog button by logging out through the activity's login service, if one is set, with
 * no callback, then dismissing the dialog if it is still showing.
 */
package com.cyvorio.teacher;

import android.app.Dialog;

import com.cyvorio.teacher.modules.common.DialogActionListener;
import com.cyvorio.teacher.modules.login.services.LogoutCallback;

class DialogClickListener implements DialogActionListener {
    final MainActivity activity;

    DialogClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onButtonClick(Dialog dialog, int index) {
        // The button index is not checked, so every button logs out.
        if (this.activity.loginService != null) {
            this.activity.loginService.logout((LogoutCallback) null);
        }
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
