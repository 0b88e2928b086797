/*
 * Drives the send-code button on the SMS-code step as a countdown (倒计时). Page events disable the
 * button at the start, post a label update for each position, and at the end restore the 获取验证码
 * label and enable the button again.
 */
package com.cyvorio.teacher.modules.login.forgetpass;

import com.solsabex.framework.utils.TaskScheduler;
import com.cyvorio.teacher.widgets.OnPageEventListener;

/**
 * 倒计时
 */
class CountdownListener implements OnPageEventListener {


    final ForgetPasswordStepSmsCodeFragment fragment;

    CountdownListener(ForgetPasswordStepSmsCodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageIndexChanged(int position) {
        fragment.setSendEnabled(false);
    }

    @Override
    public void onPageScrollStart(final int position) {
        // The label change is posted as a separate task through TaskScheduler, and the position is
        // shown as the seconds remaining.
        TaskScheduler.post(new CountdownTextRunnable(this,position));
    }

    @Override
    public void onPageScrollEnd(int position) {
        fragment.sendCodeBtn.setText("获取验证码");
        fragment.setSendEnabled(true);
    }
}
