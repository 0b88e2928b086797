/*
 * Keeps the fragment's currentPosition and its subIndicator in step with the page the indicator
 * reports as selected.
 */
package com.cyvorio.teacher.modules.homework.correct;

import com.cyvorio.teacher.widgets.PageIndicatorListener;

class PictureIndicatorListener implements PageIndicatorListener {

    final MultiPictureAnswerItemFragment fragment;

    PictureIndicatorListener(MultiPictureAnswerItemFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageSelected(int position) {
        fragment.currentPosition = position;
        fragment.subIndicator.setCurrentItem(position);
    }
}
