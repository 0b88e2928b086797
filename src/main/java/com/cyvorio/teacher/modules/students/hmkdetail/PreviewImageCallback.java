/*
 * Handles a loaded preview image. The bitmap is copied into a mutable bitmap. The correction URL
 * at the same position in the fragment's correctImageUrls then decides the next step: a non-empty
 * URL starts a second load whose OverlayImageCallback paints over the copy and shows it, and
 * otherwise the copy is shown alone. A null bitmap shows the default image.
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

class PreviewImageCallback extends ImageLoadListener {

    final ImagePreviewerAdapter adapter;

    final ImageView imageView;

    final int position;

    PreviewImageCallback(ImagePreviewerAdapter adapter, int position, ImageView imageView) {
        this.adapter = adapter;
        this.position = position;
        this.imageView = imageView;
    }

    // Copies the loaded image and, if a correction image exists for this page, draws it on top.
    @Override
    public void onLoadComplete(String url, Bitmap b, Object parameter) {
        if (b != null) {
            Bitmap correctImage = Bitmap.createBitmap(b.getWidth(), b.getHeight(), b.getConfig());
            Canvas canvas = new Canvas(correctImage);
            canvas.drawBitmap(b, new Matrix(), null);
            // The size check keeps get in range; with three images but two correction URLs,
            // position 2 falls through and shows its copy uncorrected.
            if (this.adapter.fragment.correctImageUrls != null && this.adapter.fragment.correctImageUrls.size() > this.position) {
                String string = (String) this.adapter.fragment.correctImageUrls.get(this.position);
                if (!TextUtils.isEmpty(string)) {
                    ImageLoader.getInstance().loadImage(string, "", new OverlayImageCallback(this, canvas, correctImage));
                    // Return without setting the view; the overlay callback does that.
                    return;
                } else if (correctImage != null) {
                    this.imageView.setImageDrawable(new BitmapDrawable(correctImage));
                    return;
                } else {
                    this.imageView.setImageResource(R.drawable.default_image);
                    return;
                }
            }
            if (correctImage != null) {
                this.imageView.setImageDrawable(new BitmapDrawable(correctImage));
                return;
            } else {
                this.imageView.setImageResource(R.drawable.default_image);
                return;
            }
        }
        // Reached only when the loader gave no bitmap.
        this.imageView.setImageResource(R.drawable.default_image);
    }
}
