/*
 * Writes a seconds count onto the SMS send button of the listener's fragment, so 30 becomes "30s".
 * SmsCountdownListener posts it through TaskScheduler.
 */
package com.cyvorio.teacher.modules.login.regist;

class CountdownTextRunnable implements Runnable {
  CountdownTextRunnable(SmsCountdownListener listener, int seconds) {
    this.listener = listener;
    this.seconds = seconds;
  }

  final SmsCountdownListener listener;

  final int seconds;

  @Override
  public void run() {
    listener.fragment.sendSmsButton.setText("" + seconds + "s");
  }
}
