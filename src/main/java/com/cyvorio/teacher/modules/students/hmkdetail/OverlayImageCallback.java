/*
 * Second step of the preview image chain: the correction bitmap is painted unscaled at the
 * top-left of the canvas wrapping the copied page image, and the copy is then shown in the
 * parent's view. If the correction image fails to load, the copy is shown without it.
 */
package com.cyvorio.teacher.modules.students.hmkdetail;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;

import com.cyvorio.base.image.ImageLoadListener;
import com.cyvorio.teacher.grammar.R;

class OverlayImageCallback extends ImageLoadListener {
    final Canvas canvas;

    final PreviewImageCallback parent;
    final Bitmap overlayBitmap;

    OverlayImageCallback(PreviewImageCallback parent, Canvas canvas, Bitmap overlayBitmap) {
        this.parent = parent;
        this.canvas = canvas;
        this.overlayBitmap = overlayBitmap;
    }

    @Override
    public void onLoadComplete(String url, Bitmap b, Object parameter) {
        if (b != null) {
            this.canvas.drawBitmap(b, 0.0f, 0.0f, null);
        }
        if (this.overlayBitmap != null) {
            this.parent.imageView.setImageDrawable(new BitmapDrawable(this.overlayBitmap));
        } else {
            this.parent.imageView.setImageResource(R.drawable.default_image);
        }
    }
}
