/*
 * Shows a toast stating the password rule, six to twenty letters and digits, then moves focus to
 * the password field for retyping.
 */
package com.cyvorio.teacher.modules.login.regist;

import android.widget.Toast;

import com.cyvorio.teacher.base.util.InputUtils;

class PasswordFormatRunnable implements Runnable {
  PasswordFormatRunnable(RegistStepAccountFragment fragment) {
    this.fragment = fragment;
  }

  final RegistStepAccountFragment fragment;

  @Override
  public void run() {
    Toast.makeText(fragment.getActivity(), "密码为6-20位字母数字组合", Toast.LENGTH_SHORT)
        .show();
    InputUtils.focusInput(fragment.passwordText);
  }
}
