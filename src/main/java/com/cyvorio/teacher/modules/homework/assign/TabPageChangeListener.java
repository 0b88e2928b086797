/*
 * Passes each newly selected page position of the assign pager to updateTabSelection; scroll
 * offsets and scroll state are ignored, so tabs change once per selection, not during a drag.
 */
package com.cyvorio.teacher.modules.homework.assign;

import android.support.v4.view.ViewPager;

/**
 * 翻页时同步选中的标签
 */
class TabPageChangeListener implements ViewPager.OnPageChangeListener {
    final AssignHomeworkFragment fragment;

    TabPageChangeListener(AssignHomeworkFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        fragment.updateTabSelection(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
