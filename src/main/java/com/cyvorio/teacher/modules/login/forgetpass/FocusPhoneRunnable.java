/*
 * A Runnable that gives the SMS-code step's phone field input focus through InputUtils when it is
 * run.
 */
package com.cyvorio.teacher.modules.login.forgetpass;

import com.cyvorio.teacher.base.util.InputUtils;

class FocusPhoneRunnable implements Runnable {
    final ForgetPasswordStepSmsCodeFragment fragment;

    FocusPhoneRunnable(ForgetPasswordStepSmsCodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        InputUtils.focusInput(fragment.phoneEdit);
    }
}
