/*
 * Routes taps on the add-grade/class form's two pickers: the grade field calls the fragment's
 * showSchoolSelect, and the class field opens a SelectClassFragment whose choice comes back
 * through SchoolSelectedCallback.
 */
package com.cyvorio.teacher.modules.profile;

import android.support.v4.app.Fragment;
import android.view.View;

import com.solsabex.framework.app.fragment.BaseSubFragment;
import com.cyvorio.teacher.modules.login.regist.SelectClassFragment;

class SelectSchoolClickListener implements View.OnClickListener {

    final AddGradeClassFragment fragment;

    SelectSchoolClickListener(AddGradeClassFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (v == fragment.gradeText) {
            // 选择年级
            AddGradeClassFragment.showSchoolSelect(fragment);
        } else if (v == fragment.classText) {
            // 选择班级
            if(fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
                SelectClassFragment classFragment = (SelectClassFragment) Fragment.instantiate(
                        fragment.getActivity(), SelectClassFragment.class.getName());
                classFragment.setOnClassSelectListener(new SchoolSelectedCallback(this));
                fragment.showFragment((BaseSubFragment) classFragment);
            }
        }
    }
}
