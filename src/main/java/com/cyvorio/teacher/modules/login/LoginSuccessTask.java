/*
 * Ends a successful login by re-enabling submit, replacing the loading view with content and
 * showing a short toast.
 */
package com.cyvorio.teacher.modules.login;

import android.widget.Toast;

class LoginSuccessTask implements Runnable {
    final LoginResultCallback owner;

    LoginSuccessTask(LoginResultCallback owner) {
        this.owner = owner;
    }

    public void run() {
        this.owner.fragment.submitBtn.setEnabled(true);
        this.owner.fragment.showContent();
        Toast.makeText(this.owner.fragment.getActivity(), "登录成功！", Toast.LENGTH_SHORT).show();
    }
}
