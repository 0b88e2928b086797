/*
 * Reports that the phone number is already registered. It focuses the phone field through
 * InputUtils and then shows a short toast naming the problem.
 */
package com.cyvorio.teacher.modules.login.regist;

import android.widget.Toast;

import com.cyvorio.teacher.base.util.InputUtils;

class PhoneRegisteredRunnable implements Runnable {
  PhoneRegisteredRunnable(RegistStepAccountFragment fragment) {
    this.fragment = fragment;
  }

  final RegistStepAccountFragment fragment;

  @Override
  public void run() {
    InputUtils.focusInput(fragment.phoneText);
    // Focus ends on the phone field, which must be corrected.
    fragment.phoneText.requestFocus();
    Toast.makeText(fragment.getActivity(), "手机号码已被注册", Toast.LENGTH_SHORT).show();
  }
}
