/*
 * Opens the correction editor when the loaded picture is tapped. It passes the single-picture
 * fragment's raw and correct URL lists, the current URLs and a true flag, reaching the fragment
 * through the runnable and its load callback.
 */
package com.cyvorio.teacher.modules.homework.correct;

import android.view.View;

class SinglePictureBitmapClickListener implements View.OnClickListener {

    final SinglePictureImageRunnable parent;
    SinglePictureBitmapClickListener(SinglePictureImageRunnable parent) { this.parent = parent; }

    @Override
    public void onClick(View v) {
        parent.parent.fragment.openCorrectEdit(parent.parent.fragment.rawUrls,
                parent.parent.fragment.rawUrl,
                parent.parent.fragment.correctUrls,
                parent.parent.fragment.correctUrl, true);
    }
}
