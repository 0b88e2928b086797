/*
 * Finishes a successful registration on the UI. Loading turns off, the next button is enabled
 * again, and a short success toast appears.
 */
package com.cyvorio.teacher.modules.login.regist;

import android.widget.Toast;

class RegistSuccessRunnable implements Runnable {
  RegistSuccessRunnable(RegistResultCallback callback) {
    this.callback = callback;
  }

  final RegistResultCallback callback;

  @Override
  public void run() {
    callback.fragment.setLoading(false);
    callback.fragment.nextButton.setEnabled(true);
    Toast.makeText(callback.fragment.getActivity(), "注册成功!", Toast.LENGTH_SHORT).show();
  }
}
