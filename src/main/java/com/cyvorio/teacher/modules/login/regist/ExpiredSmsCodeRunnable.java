/*
 * Reports an expired SMS code. Focus moves to the code field first, then a short toast appears,
 * both on widgets of the account step fragment.
 */
package com.cyvorio.teacher.modules.login.regist;

import android.widget.Toast;

import com.cyvorio.teacher.base.util.InputUtils;

class ExpiredSmsCodeRunnable implements Runnable {
  ExpiredSmsCodeRunnable(RegistStepAccountFragment fragment) {
    this.fragment = fragment;
  }

  final RegistStepAccountFragment fragment;

  @Override
  public void run() {
    InputUtils.focusInput(fragment.smsCodeText);
    Toast.makeText(fragment.getActivity(), "验证码已过期", Toast.LENGTH_SHORT).show();
  }
}
