/*
 * Keeps the done button enabled only while both the grade and class fields hold text, rechecking
 * both on every change to the watched field.
 */
package com.cyvorio.teacher.modules.profile;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

class ClassNameTextWatcher implements TextWatcher {

    final AddGradeClassFragment fragment;

    ClassNameTextWatcher(AddGradeClassFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // 年级和班级名称都有输入时，启用"完成"按钮
        String gradeName = fragment.gradeText.getText().toString();
        String className = fragment.classText.getText().toString();
        // TextUtils.isEmpty treats only null or zero-length text as empty, so a field holding just
        // spaces still enables the button.
        if (TextUtils.isEmpty(gradeName) || TextUtils.isEmpty(className)) {
            fragment.setDoneEnabled(false);
        } else {
            fragment.setDoneEnabled(true);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
