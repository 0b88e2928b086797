/*
 * Shows a network-failure retry toast after moving focus between the step's input fields.
 */
package com.cyvorio.teacher.modules.login.forgetpass;

import android.widget.Toast;

import com.cyvorio.teacher.base.util.InputUtils;

class ShowCodeNetworkErrorRunnable implements Runnable {


    final ForgetPasswordStepSmsCodeFragment fragment;

    ShowCodeNetworkErrorRunnable(ForgetPasswordStepSmsCodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        InputUtils.focusInput(fragment.codeEdit);
        // This runs after the code field was focused, so the phone field ends with focus.
        fragment.phoneEdit.requestFocus();
        Toast.makeText(fragment.getActivity(), "网络请求失败，请重试", Toast.LENGTH_SHORT).show();
    }
}
