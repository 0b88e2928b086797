/*
 * Receives the loaded single picture and posts a runnable that applies it to the fragment; a null
 * bitmap is posted too, and the runnable treats it as a failed load.
 */
package com.cyvorio.teacher.modules.homework.correct;

import android.graphics.Bitmap;

import com.solsabex.framework.utils.TaskScheduler;
import com.cyvorio.base.image.ImageLoadListener;

class SinglePictureImageLoadCallback extends ImageLoadListener {

    final SinglePictureAnswerItemFragment fragment;

    SinglePictureImageLoadCallback(SinglePictureAnswerItemFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadComplete(String url, Bitmap bitmap, Object data) {
        TaskScheduler.post(new SinglePictureImageRunnable(this, bitmap));
    }
}
