/*
 * Tells the user the SMS code is missing with a short toast, then moves input focus to the code
 * field. It is packaged as a Runnable for posting.
 */
package com.cyvorio.teacher.modules.login.regist;

import android.widget.Toast;

import com.cyvorio.teacher.base.util.InputUtils;

class EmptySmsCodeRunnable implements Runnable {
  EmptySmsCodeRunnable(RegistStepAccountFragment fragment) {
    this.fragment = fragment;
  }

  final RegistStepAccountFragment fragment;

  @Override
  public void run() {
    Toast.makeText(fragment.getActivity(), "请输入短信验证码", Toast.LENGTH_SHORT).show();
    InputUtils.focusInput(fragment.smsCodeText);
  }
}
