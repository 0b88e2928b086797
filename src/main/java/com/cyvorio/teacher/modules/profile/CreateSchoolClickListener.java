/*
 * Saves a school typed by the user for the fragment's current city through SchoolUtil, then closes
 * the screen; an empty name only shows a toast asking for one.
 */
package com.cyvorio.teacher.modules.profile;

import android.text.TextUtils;
import android.view.View;

import com.solsabex.framework.utils.ToastUtils;
import com.cyvorio.teacher.base.util.SchoolUtil;

class CreateSchoolClickListener implements View.OnClickListener {

    final CreateSchoolFragment fragment;

    CreateSchoolClickListener(CreateSchoolFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // A name made only of spaces is not empty here and gets saved.
        if (!TextUtils.isEmpty(fragment.schoolNameInput.getText().toString())) {
            SchoolUtil.saveSchool(fragment.city, fragment.schoolNameInput.getText().toString());
            fragment.finish();
        } else {
            ToastUtils.showShort(fragment.getActivity(), "请输入学校名称");
        }
    }
}
