/*
 * Row click listener that ignores which row was tapped and always shows a short toast saying the
 * student has not submitted homework yet.
 */
package com.cyvorio.teacher.modules.homework.correct;

import android.view.View;
import android.widget.AdapterView;

import com.cyvorio.teacher.modules.common.ToastUtils;

class UnsubmittedItemClickListener implements AdapterView.OnItemClickListener {

    final CorrectSummaryFragment fragment;

    UnsubmittedItemClickListener(CorrectSummaryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        ToastUtils.showShortToast(fragment.getActivity(), "学生暂未提交作业!");
    }
}
