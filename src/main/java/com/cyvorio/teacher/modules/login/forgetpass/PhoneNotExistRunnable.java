/*
 * Focuses the SMS-code step's phone field, then shows a short toast saying the phone number does
 * not exist.
 */
package com.cyvorio.teacher.modules.login.forgetpass;

import android.widget.Toast;

import com.cyvorio.teacher.base.util.InputUtils;

/**
 * 手机不存在
 */
class PhoneNotExistRunnable implements Runnable {


    final ForgetPasswordStepSmsCodeFragment fragment;

    PhoneNotExistRunnable(ForgetPasswordStepSmsCodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        InputUtils.focusInput(fragment.phoneEdit);
        Toast.makeText(fragment.getActivity(), "手机号码不存在", Toast.LENGTH_SHORT).show();
    }
}
