/*
 * Applies a loaded mark image on the scheduler: it shows content, sets the bitmap as the
 * container's mark layer, and then restores the fragment's layer stack.
 */
package com.cyvorio.teacher.modules.homework.correct;

import android.graphics.Bitmap;

class AnswerCorrectMarkImageRunnable implements Runnable {

    final AnswerCorrectMarkImageCallback parent;
    final Bitmap bitmap;
    AnswerCorrectMarkImageRunnable(AnswerCorrectMarkImageCallback parent, Bitmap bitmap) {
        this.parent = parent;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        parent.fragment.showContent();
        parent.fragment.drawContainer.setMarkBitmap(this.bitmap);
        // Runs last so the restore sees the mark layer just set.
        parent.fragment.restoreLayerStack();
    }
}
