/*
 * Receives the loaded mark image and applies it inside the callback without posting. It stores the
 * bitmap on the fragment, shows content, sets it on the container if present, and reapplies the
 * layer state.
 */
package com.cyvorio.teacher.modules.homework.correct;

import android.graphics.Bitmap;

import com.cyvorio.base.image.ImageLoadListener;

class SinglePictureMarkLoadCallback extends ImageLoadListener {

    final SinglePictureAnswerItemFragment fragment;

    SinglePictureMarkLoadCallback(SinglePictureAnswerItemFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadComplete(String url, Bitmap bitmap, Object data) {
        fragment.markBitmap = bitmap;
        fragment.showContent();
        // Storing the bitmap and reapplying layers still happen when the container is null.
        if (fragment.drawContainer != null) {
            fragment.drawContainer.setMarkBitmap(bitmap);
        }
        fragment.applyLayerState();
    }
}
