/*
 * Drives the SMS send button from page events. A page-index change disables sending. Each scroll
 * start posts the given value as "Ns" button text. A scroll end sets the "get again" label and
 * enables sending.
 */
package com.cyvorio.teacher.modules.login.regist;

import com.solsabex.framework.utils.TaskScheduler;
import com.cyvorio.teacher.widgets.OnPageEventListener;

/**
 * 短信验证码倒计时
 */
class SmsCountdownListener implements OnPageEventListener {
  SmsCountdownListener(RegistStepAccountFragment fragment) {
    this.fragment = fragment;
  }

  final RegistStepAccountFragment fragment;

  @Override
  public void onPageIndexChanged(int pageIndex) {
    fragment.setSendCodeEnabled(false);
  }

  @Override
  public void onPageScrollStart(int pageIndex) {
    TaskScheduler.post(new CountdownTextRunnable(this, pageIndex));
  }

  @Override
  public void onPageScrollEnd(int pageIndex) {
    fragment.sendSmsButton.setText("重新获取");
    fragment.setSendCodeEnabled(true);
  }
}
