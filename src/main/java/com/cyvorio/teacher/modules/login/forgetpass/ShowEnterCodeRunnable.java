/*
 * Shows a short toast asking for the SMS verification code, then moves focus to the code field so
 * it can be typed straight away.
 */
package com.cyvorio.teacher.modules.login.forgetpass;

import android.widget.Toast;

import com.cyvorio.teacher.base.util.InputUtils;

/**
 * 请输入验证码
 */
class ShowEnterCodeRunnable implements Runnable {

    final ForgetPasswordStepSmsCodeFragment fragment;

    ShowEnterCodeRunnable(ForgetPasswordStepSmsCodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        Toast.makeText(fragment.getActivity(), "请输入短信验证码", Toast.LENGTH_SHORT)
                .show();
        InputUtils.focusInput(fragment.codeEdit);
    }
}
