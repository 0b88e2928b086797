/*
 * Keeps the preview's page counter text in step with the pager; only page selection does anything,
 * and the two scroll callbacks are left empty.
 */
package com.cyvorio.teacher.modules.students.hmkdetail;

import android.support.v4.view.ViewPager;
import android.widget.TextView;

/**
 * 图片预览翻页：当前序号（从1起）显示在计数文字上
 */
class ImagePageChangeListener implements ViewPager.OnPageChangeListener {

    final ImagePreviewerFragment fragment;

    final TextView curIndexText;

    ImagePageChangeListener(ImagePreviewerFragment fragment, TextView curIndexText) {
        this.fragment = fragment;
        this.curIndexText = curIndexText;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // ViewPager positions start at 0, so page 0 shows "1" and page 4 shows "5".
        curIndexText.setText(String.valueOf(position + 1));
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
