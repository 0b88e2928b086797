/*
 * Passes each newly selected step position of the reset pager to updateStepUi; scroll offsets and
 * scroll state are ignored, so the step UI changes once per selection.
 */
package com.cyvorio.teacher.modules.login.forgetpass;

import android.support.v4.view.ViewPager;

/**
 * 翻到新的一步时更新页码和按钮文字
 */
class PageChangeListener implements ViewPager.OnPageChangeListener {
    final ForgetPasswordFragment fragment;

    PageChangeListener(ForgetPasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageSelected(int position) {
        fragment.updateStepUi(position);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
