/*
 * Turns on the registration fragment's loading state through setLoading(true), posted from
 * RegistResultCallback.onStart.
 */
package com.cyvorio.teacher.modules.login.regist;

class ShowLoadingRunnable implements Runnable {
  ShowLoadingRunnable(RegistResultCallback callback) {
    this.callback = callback;
  }

  final RegistResultCallback callback;

  @Override
  public void run() {
    callback.fragment.setLoading(true);
  }
}
