/*
 * Applies a loaded single picture. A null bitmap shows the failed-load state. Otherwise, when the
 * drawing container exists, it sets the raw image, calls uploadCorrectImage, and makes the image
 * clickable to open the editor. It then marks the fragment loaded and notifies the answer change
 * listener if one is set.
 */
package com.cyvorio.teacher.modules.homework.correct;

import android.graphics.Bitmap;

class SinglePictureImageRunnable implements Runnable {

    final SinglePictureImageLoadCallback parent;
    final Bitmap bitmap;

    SinglePictureImageRunnable(SinglePictureImageLoadCallback parent, Bitmap bitmap) {
        this.parent = parent;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        if (bitmap == null) {
            parent.fragment.showLoadFailed();
        } else if (parent.fragment.drawContainer != null) {
            parent.fragment.drawContainer.setRawBitmap(bitmap);
            parent.fragment.uploadCorrectImage();
            parent.fragment.drawContainer
                    .setOnClickListener(new SinglePictureBitmapClickListener(this));
            parent.fragment.loaded = true;
            if (parent.fragment.answerChangeListener != null) {
                parent.fragment.answerChangeListener.onAction();
            }
        }
    }
}
