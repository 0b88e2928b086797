/*
 * Receives the finished load for one placeholder and fills it in. GIFs are reopened from the
 * loader's cache file as animated drawables scaled by screen density, and other images are scaled
 * down and stored as the bitmap. Afterwards the TextView's text is set to itself so the image
 * spans are measured again. A null bitmap leaves the placeholder empty, and a failed GIF decode
 * only prints its stack trace without refreshing the text.
 */
package com.cyvorio.teacher.base.util;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.solsabex.framework.utils.BaseApp;
import com.cyvorio.base.image.ImageLoadListener;
import com.cyvorio.base.image.ImageLoader;

import java.io.File;

import pl.droidsonroids.gif.GifDrawable;

class ImageLoadCallback extends ImageLoadListener {
    final InlineBitmapDrawable drawable;
    final HtmlImageGetter imageGetter;

    ImageLoadCallback(HtmlImageGetter outer, InlineBitmapDrawable drawable) {
        this.imageGetter = outer;
        this.drawable = drawable;
    }

    @Override
    public void onLoadComplete(String url, Bitmap bitmap, Object anchor) {
        if (bitmap != null) {
            // GIFs are detected by URL suffix alone; the decoded bitmap is set aside in favour of
            // the cache file so the animation frames are kept.
            if (url.endsWith("gif")) {
                File file = ImageLoader.getInstance().getCacheFile(url);
                try {
                    Drawable drawable = new GifDrawable(file);
                    float density = BaseApp.getAppContext().getResources().getDisplayMetrics().density;
                    // Bounds are the intrinsic size times density, so a 100x50 GIF at density 2.0
                    // gets 200x100, and the placeholder copies these bounds.
                    drawable.setBounds(0, 0, (int)(((float)drawable.getIntrinsicWidth()) * density),
                            (int)(((float)drawable.getIntrinsicHeight()) * density));
                    this.drawable.overlayDrawable = drawable;
                    this.drawable.setBounds(drawable.getBounds());
                    this.imageGetter.textView.invalidate();
                    // Re-setting the same text makes the TextView lay out the spans again with the
                    // placeholder's new bounds.
                    this.imageGetter.textView.setText(this.imageGetter.textView.getText());
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    if (bitmap != null) {
                        if (!bitmap.isRecycled()) {
                            InlineBitmapDrawable inlineBitmapDrawable = this.drawable;
                            inlineBitmapDrawable.bitmap = BitmapUtil.scaleBitmap(bitmap, 300, 300);
                            inlineBitmapDrawable.setBounds(0, 0, inlineBitmapDrawable.bitmap.getWidth(),
                                    inlineBitmapDrawable.bitmap.getHeight());
                        }
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
                this.imageGetter.textView.invalidate();
                this.imageGetter.textView.setText(this.imageGetter.textView.getText());
            }
        }
    }
}
