/*
 * Receives the loaded mark image. It stores the bitmap on the edit fragment at once, then posts a
 * runnable that applies it to the drawing container.
 */
package com.cyvorio.teacher.modules.homework.correct;

import android.graphics.Bitmap;

import com.solsabex.framework.utils.TaskScheduler;
import com.cyvorio.base.image.ImageLoadListener;

class AnswerCorrectMarkImageCallback extends ImageLoadListener {

    final AnswerCorrectEditFragment fragment;
    AnswerCorrectMarkImageCallback(AnswerCorrectEditFragment fragment) { this.fragment = fragment; }

    @Override
    public void onLoadComplete(String url, Bitmap bitmap, Object data) {
        // Stored before posting, so checks that compare this field with the container's mark
        // already see it; a null bitmap is stored as is.
        fragment.markBitmap = bitmap;
        TaskScheduler.post(new AnswerCorrectMarkImageRunnable(this, bitmap));
    }
}
