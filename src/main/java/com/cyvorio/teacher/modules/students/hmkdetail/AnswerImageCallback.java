/*
 * Handles the loaded answer image. The bitmap is copied into a new mutable bitmap of the same size
 * and config. That copy is then either passed with its canvas to an AnswerOverlayCallback, which
 * paints a second image over it, or shown directly. A missing bitmap shows the default image.
 */
package com.cyvorio.teacher.modules.students.hmkdetail;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.cyvorio.base.image.ImageLoadListener;
import com.cyvorio.base.image.ImageLoader;
import com.cyvorio.teacher.grammar.R;

class AnswerImageCallback extends ImageLoadListener {

    final StudentAnswerCompFragment fragment;

    final String imageUrl;

    final ImageView imageView;

    AnswerImageCallback(StudentAnswerCompFragment fragment, String imageUrl, ImageView answerImageView) {
        this.fragment = fragment;
        this.imageUrl = imageUrl;
        this.imageView = answerImageView;
    }

    // Copies the loaded answer image and draws the image behind imageUrl on top of it, if any.
    @Override
    public void onLoadComplete(String url, Bitmap b, Object parameter) {
        if (b != null) {
            // A Canvas can only draw into a mutable bitmap, so the loaded bitmap is never drawn on
            // in place.
            Bitmap correctImage = Bitmap.createBitmap(b.getWidth(), b.getHeight(), b.getConfig());
            Canvas canvas = new Canvas(correctImage);
            canvas.drawBitmap(b, new Matrix(), null);
            if (!TextUtils.isEmpty(this.imageUrl)) {
                // The view is set later, by the overlay callback, once the second image arrives.
                ImageLoader.getInstance().loadImage(this.imageUrl, "", new AnswerOverlayCallback(this, canvas, correctImage));
            } else if (correctImage != null) {
                this.imageView.setImageDrawable(new BitmapDrawable(correctImage));
            } else {
                this.imageView.setImageResource(R.drawable.default_image);
            }
        } else {
            this.imageView.setImageResource(R.drawable.default_image);
        }
    }
}
