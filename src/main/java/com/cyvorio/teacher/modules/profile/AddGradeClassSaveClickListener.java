/*
 * Saves the grade/class form when tapped: if the fragment accepts its input, the keyboard is
 * hidden and loadData is called with the grade code and typed class name, mode 1 adding a class
 * and mode 2 also passing the class id.
 */
package com.cyvorio.teacher.modules.profile;

import android.view.View;

import com.solsabex.framework.utils.BaseApp;
import com.solsabex.framework.utils.ScreenUtils;
import com.umeng.analytics.MobclickAgent;

class AddGradeClassSaveClickListener implements View.OnClickListener {

    final AddGradeClassFragment fragment;

    AddGradeClassSaveClickListener(AddGradeClassFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Invalid input, or a mode other than 1 or 2, sends no request at all.
        if (fragment.isInputValid()) {
            ScreenUtils.hideKeyboard(fragment.getActivity());
            if (fragment.mode == 1) {
                MobclickAgent.onEvent(BaseApp.getAppContext(), "b_class_finish");
                // 添加班级
                fragment.loadData(1, 1, fragment.gradeCode, fragment.classText.getText().toString());
            } else if (fragment.mode == 2) {
                fragment.loadData(2, 1, fragment.gradeCode, fragment.classText.getText().toString(), fragment.classId);
            }
        }
    }
}
