/*
 * Shows or hides the registration loading view using a flag fixed at construction. true makes the
 * view VISIBLE, and false makes it GONE, which frees its layout space.
 */
package com.cyvorio.teacher.modules.login.regist;

import android.view.View;

class SetVisibilityRunnable implements Runnable {
  SetVisibilityRunnable(RegistFragment fragment, boolean visible) {
    this.fragment = fragment;
    this.visible = visible;
  }

  final RegistFragment fragment;

  final boolean visible;

  @Override
  public void run() {
    fragment.loadingView.setVisibility(visible ? View.VISIBLE : View.GONE);
  }
}
