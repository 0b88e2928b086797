/*
 * Forwards each selected page position of the answer pager to the fragment's selectPage; scroll
 * offsets and scroll state are ignored, so updates happen once per selection rather than on every
 * scroll frame.
 */
package com.cyvorio.teacher.modules.homework;

import android.support.v4.view.ViewPager;

/**
 * 答题详情翻页后同步指示器和题号
 */
class PageChangeHandler implements ViewPager.OnPageChangeListener {
    final QuestionAnalyizeFragment fragment;

    PageChangeHandler(QuestionAnalyizeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        fragment.selectPage(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
