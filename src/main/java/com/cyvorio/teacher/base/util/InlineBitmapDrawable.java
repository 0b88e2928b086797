/*
 * Placeholder whose content is set after creation: it draws an optional bitmap at the origin and
 * then an optional overlay on top, and draws nothing while both are null.
 */
package com.cyvorio.teacher.base.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

public class InlineBitmapDrawable extends BitmapDrawable {
    protected Bitmap bitmap;
    protected Drawable overlayDrawable;

    @Override
    public void draw(Canvas canvas) {
        if (this.bitmap != null) {
            canvas.drawBitmap(this.bitmap, 0.0f, 0.0f, getPaint());
        }
        if (this.overlayDrawable != null) {
            this.overlayDrawable.draw(canvas);
        }
    }
}
