/*
 * Posted when the modify-password request fails with any error code other than 20001. It shows a
 * short network-failure retry toast.
 */
package com.cyvorio.teacher.modules.login.forgetpass;

import android.widget.Toast;

class ShowUpdateNetworkErrorRunnable implements Runnable {
    final ForgetPasswordStepUpdatePassFragment fragment;

    ShowUpdateNetworkErrorRunnable(ForgetPasswordStepUpdatePassFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        Toast.makeText(fragment.getActivity(), "网络请求失败，请重试", Toast.LENGTH_SHORT).show();
    }
}
