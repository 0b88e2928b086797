/*
 * Shows a short wrong-verification-code toast and then puts focus in the SMS-code field so the
 * user can retype it.
 */
package com.cyvorio.teacher.modules.login.forgetpass;

import android.widget.Toast;

import com.cyvorio.teacher.base.util.InputUtils;

/**
 * 验证码错误
 */
class ShowCodeErrorRunnable implements Runnable {


    final ForgetPasswordStepSmsCodeFragment fragment;

    ShowCodeErrorRunnable(ForgetPasswordStepSmsCodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        Toast.makeText(fragment.getActivity(), "验证码错误", Toast.LENGTH_SHORT).show();
        InputUtils.focusInput(fragment.codeEdit);
    }
}
