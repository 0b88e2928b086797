package com.cyvorio.teacher.modules.homework.correct;

import android.support.v4.view.ViewPager;

class AnswerCorrectPageChangeListener implements ViewPager.OnPageChangeListener {

    final AnswerCorrectFragment fragment;
    AnswerCorrectPageChangeListener(AnswerCorrectFragment fragment) { this.fragment = fragment; }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) { }

    @Override
    public void onPageSelected(int arg0) {
        // The indicator moves first, and the current answer is refreshed before its size (tab kind)
        // is read.
        fragment.indicator.setCurrentItem(arg0);
        fragment.refreshCurrentAnswer();
        // Sizes 1 (original) and 2 (summary) pick their own states. Any other value hides the bottom bar and casts
        // the page to MultiPictureAnswerItemFragment, so that page must be one.
        if (fragment.getCurrentAnswerItem().size == 1) {
            fragment.showCorrectingState();
        } else if (fragment.getCurrentAnswerItem().size == 2) {
            fragment.showCorrectedState();
        } else {
            fragment.showBottomBar(false);
            MultiPictureAnswerItemFragment mpf = (MultiPictureAnswerItemFragment)
                    fragment.pagerAdapter.getItem(fragment.pager.getCurrentItem());
            mpf.showRecorderPressGuide();
            mpf.maybeShowPlayGuide();
        }
        // Selecting the last page of the adapter starts a background load.
        if (arg0 == fragment.pager.getAdapter().getCount() - 1) {
            fragment.loadInBackground();
        }
    }

    @Override
    public void onPageScrollStateChanged(int arg0) { }
}
