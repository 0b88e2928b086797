/*
 * Click handler that calls loadImage on the single-picture fragment again for any clicked view.
 */
package com.cyvorio.teacher.modules.homework.correct;

import android.view.View;

class SinglePictureRetryClickListener implements View.OnClickListener {

    final SinglePictureAnswerItemFragment fragment;

    SinglePictureRetryClickListener(SinglePictureAnswerItemFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.loadImage();
    }
}
