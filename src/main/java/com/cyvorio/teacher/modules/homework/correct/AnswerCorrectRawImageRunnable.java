/*
 * Installs the raw image in the drawing container, then either loads the correction image or
 * restores the layer stack.
 */
package com.cyvorio.teacher.modules.homework.correct;

import android.graphics.Bitmap;
import android.text.TextUtils;

class AnswerCorrectRawImageRunnable implements Runnable {

    final AnswerCorrectRawImageCallback parent;
    final Bitmap bitmap;

    AnswerCorrectRawImageRunnable(AnswerCorrectRawImageCallback parent, Bitmap bitmap) {
        this.parent = parent;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        parent.fragment.showContent();
        parent.fragment.drawContainer.setRawBitmap(bitmap);
        // Editable mode or an empty raw URL loads the correction image next; only a read-only page
        // with a raw URL restores the saved layer stack at once.
        if (parent.fragment.editable || TextUtils.isEmpty(parent.fragment.rawUrl)) {
            parent.fragment.loadCorrectImage();
        } else {
            parent.fragment.restoreLayerStack();
        }
    }
}
