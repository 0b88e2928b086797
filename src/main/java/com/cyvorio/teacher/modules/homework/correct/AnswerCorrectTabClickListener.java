/*
 * Switches the edit fragment to another image tab. It saves the current marks, selects the tab,
 * updates the index and both URLs, and loads the new raw image.
 */
package com.cyvorio.teacher.modules.homework.correct;

import android.view.View;

class AnswerCorrectTabClickListener implements View.OnClickListener {

    final AnswerCorrectEditFragment fragment;
    final String key;
    final int index;
    final String extra;
    AnswerCorrectTabClickListener(AnswerCorrectEditFragment fragment, String key, int index, String extra) {
        this.fragment = fragment;
        this.key = key;
        this.index = index;
        this.extra = extra;
    }

    @Override
    public void onClick(View v) {
        // Clicking the tab already shown does nothing, so nothing is saved or reloaded.
        if (!key.equals(fragment.rawUrl)) {
            // Saving runs before the fields change, while they still describe the image being
            // left.
            fragment.saveMarkedBitmap();
            fragment.bottomIndicator.setCurrentItem(index);
            fragment.currentIndex = index;
            fragment.rawUrl = key;
            fragment.correctUrl = extra;
            fragment.loadRawImage();
        }
    }
}
