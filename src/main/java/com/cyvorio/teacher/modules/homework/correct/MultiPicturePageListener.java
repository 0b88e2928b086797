/*
 * On page selection in the multi-picture fragment, reapplies the selected single-picture page's
 * layer state and moves the dot indicator to that page.
 */
package com.cyvorio.teacher.modules.homework.correct;

import android.support.v4.view.ViewPager;

class MultiPicturePageListener implements ViewPager.OnPageChangeListener {

    final MultiPictureAnswerItemFragment fragment;

    MultiPicturePageListener(MultiPictureAnswerItemFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageSelected(int arg0) {
        SinglePictureAnswerItemFragment sf =
                (SinglePictureAnswerItemFragment) fragment.adapter.getItem(arg0);
        // A null page skips the layer step, and any exception from applying it is caught, so the
        // dot indicator still updates.
        if (sf != null) {
            try {
                sf.applyLayerState();
            } catch (Exception e) {
            }
        }
        fragment.updateDotIndicator(arg0);
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }
}
