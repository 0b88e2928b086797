/*
 * Focuses the phone field and shows the same short "number does not exist" toast as
 * PhoneNotExistRunnable; the two have identical behaviour.
 */
package com.cyvorio.teacher.modules.login.forgetpass;

import android.widget.Toast;

import com.cyvorio.teacher.base.util.InputUtils;

class PhoneNotFoundRunnable implements Runnable {


    final ForgetPasswordStepSmsCodeFragment fragment;

    PhoneNotFoundRunnable(ForgetPasswordStepSmsCodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        InputUtils.focusInput(fragment.phoneEdit);
        Toast.makeText(fragment.getActivity(), "手机号码不存在", Toast.LENGTH_SHORT).show();
    }
}
