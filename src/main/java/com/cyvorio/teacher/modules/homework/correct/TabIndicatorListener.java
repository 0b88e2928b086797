/*
 * Turns an indicator page selection into a call to onTabSelected with that page's student tab.
 */
package com.cyvorio.teacher.modules.homework.correct;

import android.view.View;

import com.cyvorio.teacher.widgets.PageIndicatorListener;
import com.cyvorio.teacher.widgets.StudentIndicatorView;

class TabIndicatorListener implements PageIndicatorListener {

    final BaseCorrectFragment fragment;

    TabIndicatorListener(BaseCorrectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageSelected(int index) {
        // The tab for page n is child n + 1, so page 0 reads child 1. A null child or one that is
        // not a StudentIndicatorView skips the call.
        View tabView = fragment.indicator.getTabLayout().getChildAt(index + 1);
        if (tabView instanceof StudentIndicatorView) {
            StudentIndicatorView studentTab = (StudentIndicatorView) tabView;
            fragment.onTabSelected(index, studentTab);
        }
    }
}
