/*
 * Handles a click on the class-list guide overlay by hiding the fragment's guideLayout with GONE,
 * so the overlay also stops taking up layout space.
 */
package com.cyvorio.teacher.modules.main;

import android.view.View;

/**
 * 点击“我的班级”引导层后关闭它
 */
class ClassGroupBannerCloseListener implements View.OnClickListener {

    final MainClassGroupFragment fragment;

    ClassGroupBannerCloseListener(MainClassGroupFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.guideLayout.setVisibility(View.GONE);
    }
}
