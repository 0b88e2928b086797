/*
 * Finishes a failed registration on the UI. Loading turns off, the next button is enabled again,
 * and a toast shows the error text, or a generic failure message when that text is null or empty.
 */
package com.cyvorio.teacher.modules.login.regist;

import android.text.TextUtils;
import android.widget.Toast;

class RegistFailureRunnable implements Runnable {
  RegistFailureRunnable(RegistResultCallback callback, String error) {
    this.callback = callback;
    this.error = error;
  }

  final RegistResultCallback callback;

  final String error;

  @Override
  public void run() {
    callback.fragment.setLoading(false);
    callback.fragment.nextButton.setEnabled(true);
    if (TextUtils.isEmpty(error)) {
      Toast.makeText(callback.fragment.getActivity(), "注册失败!", Toast.LENGTH_SHORT).show();
    } else {
      Toast.makeText(callback.fragment.getActivity(), error, Toast.LENGTH_SHORT).show();
    }

  }
}
