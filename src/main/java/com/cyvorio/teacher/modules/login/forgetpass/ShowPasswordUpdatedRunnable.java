/*
 * Shows the 修改成功 toast after both the server change and the local token update succeeded.
 */
package com.cyvorio.teacher.modules.login.forgetpass;

import android.widget.Toast;

class ShowPasswordUpdatedRunnable implements Runnable {
    final ForgetPasswordStepUpdatePassFragment fragment;

    ShowPasswordUpdatedRunnable(ForgetPasswordStepUpdatePassFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        Toast.makeText(fragment.getActivity(), "修改成功", Toast.LENGTH_SHORT).show();
    }
}
