/*
 * Click handler for one picture tab: it stores its fixed index as the fragment's currentPosition
 * and moves the subIndicator to it.
 */
package com.cyvorio.teacher.modules.homework.correct;

import android.view.View;

class PictureTabClickListener implements View.OnClickListener {

    final MultiPictureAnswerItemFragment fragment;
    /**
     * Set once, so each tab gets its own listener.
     */
    final int index;

    PictureTabClickListener(MultiPictureAnswerItemFragment fragment, int index) {
        this.fragment = fragment;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        fragment.currentPosition = index;
        fragment.subIndicator.setCurrentItem(index);
    }
}
