/*
 * Opens the class dialog of SelectClassFragment when its class view is clicked. The call is
 * skipped if the dialog is already showing, so it is not shown twice.
 */
package com.cyvorio.teacher.modules.login.regist;

import android.view.View;

/**
 * 点击查看班级列表
 */
class SelectClassClickListener implements android.view.View.OnClickListener {

  SelectClassClickListener(
      SelectClassFragment fragment) {
    this.fragment = fragment;
  }

  final SelectClassFragment fragment;

  public void onClick(View view) {
    if (view == this.fragment.classView) {
      if (!fragment.classDialog.isShowing()) {
        fragment.classDialog.show();
      }
    }
  }
}
