/*
 * Counts down in one-second ticks and reports through the page event listener interface. begin
 * sends the start event before starting the timer, so the listener sees it before any tick.
 */
package com.cyvorio.teacher.modules.login.regist;

import android.os.CountDownTimer;

import com.cyvorio.teacher.widgets.OnPageEventListener;

/**
 * 短信验证码的重发倒计时：开始时通知onPageIndexChanged，每秒以剩余秒数通知onPageScrollStart，结束时通知onPageScrollEnd。
 */
public class SmsCodeCountdown extends CountDownTimer {

    private final OnPageEventListener listener;

    public SmsCodeCountdown(int seconds, OnPageEventListener listener) {
        super(seconds * 1000L, 1000L);
        this.listener = listener;
    }

    /**
     * 开始倒计时
     */
    public void begin() {
        listener.onPageIndexChanged(0);
        start();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Rounds up, so 59,990 ms left reports 60 and 1,500 ms reports 2.
        listener.onPageScrollStart((int) ((millisUntilFinished + 999) / 1000));
    }

    @Override
    public void onFinish() {
        listener.onPageScrollEnd(0);
    }
}
