/*
 * On click, sends an empty name and an empty id to the fragment's subject listener, if one is set,
 * without reading any selected subject.
 */
package com.cyvorio.teacher.modules.login.regist;

import android.view.View;

class SubjectConfirmClickListener implements android.view.View.OnClickListener {

  SubjectConfirmClickListener(
      SelectSubjectFragment fragment) {
    this.fragment = fragment;
  }

  final SelectSubjectFragment fragment;

  public void onClick(View view) {
    if (fragment.subjectListener != null) {
      fragment.subjectListener.onSubjectSelected("", "");
    }
  }
}
