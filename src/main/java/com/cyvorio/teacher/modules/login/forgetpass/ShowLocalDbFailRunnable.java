/*
 * Posted when the server accepted the new password but updating the local user row changed no
 * rows. It shows a short toast reporting the local database failure.
 */
package com.cyvorio.teacher.modules.login.forgetpass;

import android.widget.Toast;

class ShowLocalDbFailRunnable implements Runnable {
    final ForgetPasswordStepUpdatePassFragment fragment;

    ShowLocalDbFailRunnable(ForgetPasswordStepUpdatePassFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        Toast.makeText(fragment.getActivity(), "本地数据库更新失败", Toast.LENGTH_SHORT).show();
    }
}
