/*
 * Takes the class chosen in SelectClassFragment, stores it on the add-grade/class fragment and
 * shows it in the class field; an empty name is stored but leaves the field's text unchanged.
 */
package com.cyvorio.teacher.modules.profile;

import android.text.TextUtils;

import com.cyvorio.teacher.modules.login.regist.OnClassSelectListener;

class SchoolSelectedCallback implements OnClassSelectListener {

    final SelectSchoolClickListener parent;

    SchoolSelectedCallback(SelectSchoolClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClassSelected(String className) {
        parent.fragment.className = className;
        if (!TextUtils.isEmpty(parent.fragment.className)) {
            parent.fragment.classText.setText(parent.fragment.className);
        }
    }
}
