/*
 * Posted when the modify-password response carries error code 20001. It shows a short TOKEN失效
 * toast.
 */
package com.cyvorio.teacher.modules.login.forgetpass;

import android.widget.Toast;

class ShowTokenExpiredRunnable implements Runnable {
    final ForgetPasswordStepUpdatePassFragment fragment;

    ShowTokenExpiredRunnable(ForgetPasswordStepUpdatePassFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        Toast.makeText(fragment.getActivity(), "TOKEN失效", Toast.LENGTH_SHORT).show();
    }
}
