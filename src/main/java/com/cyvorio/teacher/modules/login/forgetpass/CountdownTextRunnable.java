/*
 * Sets the send-code button label to the index followed by the resend suffix. For example, index
 * 45 gives "45s后重发".
 */
package com.cyvorio.teacher.modules.login.forgetpass;

class CountdownTextRunnable implements Runnable {
    final CountdownListener countdownListener;
    final int index;
    CountdownTextRunnable(CountdownListener countdownListener,int index) {
        this.countdownListener = countdownListener;
        this.index = index;
    }

    @Override
    public void run() {
        countdownListener.fragment.sendCodeBtn.setText(index + "s后重发");
    }
}
