/*
 * When run, moves input focus to the phone field of the account step fragment through InputUtils.
 */
package com.cyvorio.teacher.modules.login.regist;

import com.cyvorio.teacher.base.util.InputUtils;

class FocusPhoneRunnable implements Runnable {
  FocusPhoneRunnable(RegistStepAccountFragment fragment) {
    this.fragment = fragment;
  }

  final RegistStepAccountFragment fragment;

  @Override
  public void run() {
    InputUtils.focusInput(fragment.phoneText);
  }
}
