/*
 * Supplies Html image placeholders: each image source gets an empty drawable returned at once,
 * which an asynchronous load fills later.
 */
package com.cyvorio.teacher.base.util;

import android.graphics.drawable.Drawable;
import android.text.Html;
import android.widget.TextView;

import com.cyvorio.base.image.ImageLoader;

public class HtmlImageGetter implements Html.ImageGetter {
    TextView textView;

    public HtmlImageGetter(TextView textView) {
        this.textView = textView;
    }

    @Override
    public Drawable getDrawable(String source) {
        InlineBitmapDrawable drawable = new InlineBitmapDrawable();
        // The callback keeps this getter so it can reach textView and refresh it once the image
        // arrives.
        ImageLoader.getInstance().loadImage(source, "", new ImageLoadCallback(this, drawable));
        return drawable;
    }
}
