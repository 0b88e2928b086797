/*
 * Reports a wrong SMS code with a short toast, then moves input focus to the code field so the
 * user can correct it.
 */
package com.cyvorio.teacher.modules.login.regist;

import android.widget.Toast;

import com.cyvorio.teacher.base.util.InputUtils;

class WrongSmsCodeRunnable implements Runnable {
  WrongSmsCodeRunnable(RegistStepAccountFragment fragment) {
    this.fragment = fragment;
  }

  final RegistStepAccountFragment fragment;

  @Override
  public void run() {
    Toast.makeText(fragment.getActivity(), "验证码错误", Toast.LENGTH_SHORT).show();
    InputUtils.focusInput(fragment.smsCodeText);
  }
}
