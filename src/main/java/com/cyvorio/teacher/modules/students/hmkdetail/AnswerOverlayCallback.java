/*
 * Second step of the answer image chain: the overlay bitmap is painted onto the canvas that wraps
 * the copied answer bitmap, and that copy is then shown in the parent's view. A failed overlay
 * load still shows the unpainted copy.
 */
package com.cyvorio.teacher.modules.students.hmkdetail;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;

import com.cyvorio.base.image.ImageLoadListener;
import com.cyvorio.teacher.grammar.R;

class AnswerOverlayCallback extends ImageLoadListener {

    final Canvas canvas;

    final AnswerImageCallback parent;

    final Bitmap overlayBitmap;

    AnswerOverlayCallback(AnswerImageCallback parent, Canvas canvas, Bitmap b) {
        this.parent = parent;
        this.canvas = canvas;
        this.overlayBitmap = b;
    }

    @Override
    public void onLoadComplete(String url, Bitmap b, Object parameter) {
        if (b != null) {
            // Drawn unscaled at the top-left, so a larger overlay is cut off at the copy's edges.
            this.canvas.drawBitmap(b, 0.0f, 0.0f, null);
        }
        if (this.overlayBitmap != null) {
            this.parent.imageView.setImageDrawable(new BitmapDrawable(this.overlayBitmap));
        } else {
            this.parent.imageView.setImageResource(R.drawable.default_image);
        }
    }
}
