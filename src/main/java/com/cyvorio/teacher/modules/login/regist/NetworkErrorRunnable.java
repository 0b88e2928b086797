/*
 * Reports a failed network request. It focuses the phone field through InputUtils, also requests
 * focus on it directly, then shows a short toast asking the user to retry.
 */
package com.cyvorio.teacher.modules.login.regist;

import android.widget.Toast;

import com.cyvorio.teacher.base.util.InputUtils;

class NetworkErrorRunnable implements Runnable {
  NetworkErrorRunnable(RegistStepAccountFragment fragment) {
    this.fragment = fragment;
  }

  final RegistStepAccountFragment fragment;

  @Override
  public void run() {
    InputUtils.focusInput(fragment.phoneText);
    fragment.phoneText.requestFocus();
    Toast.makeText(fragment.getActivity(), "网络请求失败，请重试", Toast.LENGTH_SHORT).show();
  }
}
