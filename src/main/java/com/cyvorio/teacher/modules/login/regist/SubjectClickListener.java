/*
 * On click, passes one subject tile's pair to the subject listener of SelectSubjectFragment: the
 * display name with its id string, such as "物理" with "3". Nothing happens when no listener is set.
 */
package com.cyvorio.teacher.modules.login.regist;

import android.view.View;

import org.apache.http.message.BasicNameValuePair;

class SubjectClickListener implements android.view.View.OnClickListener {

  SubjectClickListener(SubjectGridAdapter adapter,
                       BasicNameValuePair pair) {
    this.adapter = adapter;
    this.pair = pair;
  }

  final SubjectGridAdapter adapter;

  final BasicNameValuePair pair;

  public void onClick(View view) {
    if (adapter.fragment.subjectListener != null) {
      adapter.fragment.subjectListener.onSubjectSelected(pair.getName(),
          pair.getValue());
    }
  }
}
