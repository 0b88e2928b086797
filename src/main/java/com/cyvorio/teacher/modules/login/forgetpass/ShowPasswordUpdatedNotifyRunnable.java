/*
 * Shows the 修改成功 toast when the server accepted the change but no local user row matched the
 * number. It shows the same message as ShowPasswordUpdatedRunnable.
 */
package com.cyvorio.teacher.modules.login.forgetpass;

import android.widget.Toast;

class ShowPasswordUpdatedNotifyRunnable implements Runnable {
    final ForgetPasswordStepUpdatePassFragment fragment;

    ShowPasswordUpdatedNotifyRunnable(ForgetPasswordStepUpdatePassFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        Toast.makeText(fragment.getActivity(), "修改成功", Toast.LENGTH_SHORT).show();
    }
}
