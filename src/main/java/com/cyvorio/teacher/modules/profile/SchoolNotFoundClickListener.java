/*
 * Click listener that opens SchoolSelectFragment's create-school page.
 */
package com.cyvorio.teacher.modules.profile;

import android.view.View;

/**
 * 找不到学校时打开创建学校页面
 */
class SchoolNotFoundClickListener implements View.OnClickListener {
    final SchoolSelectFragment fragment;

    SchoolNotFoundClickListener(SchoolSelectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.openCreateSchool();
    }
}
