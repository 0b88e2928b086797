/*
 * Main-thread step after a failed login: it re-enables submit, restores the content view and shows
 * the error text in a message dialog.
 */
package com.cyvorio.teacher.modules.login;

import android.app.Dialog;

import com.cyvorio.teacher.modules.common.DialogFactory;

class LoginErrorTask implements Runnable {
    final LoginResultCallback owner;
    final String msg;

    LoginErrorTask(LoginResultCallback owner, String msg) {
        this.owner = owner;
        this.msg = msg;
    }

    public void run() {
        this.owner.fragment.submitBtn.setEnabled(true);
        this.owner.fragment.showContent();
        Dialog dialog = DialogFactory.createMessageDialog(this.owner.fragment.getActivity(), "提示", "确认", "", this.msg, new DialogDismissListener(this));
        // A new dialog is built on each run, so this only skips one already visible.
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }
}
