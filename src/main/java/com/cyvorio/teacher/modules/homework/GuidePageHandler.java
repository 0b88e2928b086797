/*
 * Hides the fragment's guide overlay whenever any page of the question pager is selected; scroll
 * progress and scroll state are ignored.
 */
package com.cyvorio.teacher.modules.homework;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * 引导层显示时，翻到别的题目即收起引导
 */
class GuidePageHandler implements ViewPager.OnPageChangeListener {
    final QuestionAnalyizeFragment fragment;

    GuidePageHandler(QuestionAnalyizeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Hiding runs on every selection, so selecting again with the guide already gone changes
        // nothing; guideView must be non-null by the first page change.
        fragment.guideView.setVisibility(View.GONE);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
