/*
 * Receives the loaded raw image and posts a runnable that installs it on the edit fragment, so the
 * callback itself touches no views.
 */
package com.cyvorio.teacher.modules.homework.correct;

import android.graphics.Bitmap;

import com.solsabex.framework.utils.TaskScheduler;
import com.cyvorio.base.image.ImageLoadListener;

class AnswerCorrectRawImageCallback extends ImageLoadListener {

    final AnswerCorrectEditFragment fragment;

    AnswerCorrectRawImageCallback(AnswerCorrectEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadComplete(String url, Bitmap bitmap, Object data) {
        TaskScheduler.post(new AnswerCorrectRawImageRunnable(this, bitmap));
    }
}
