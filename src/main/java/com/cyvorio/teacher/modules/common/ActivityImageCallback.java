/*
 * Image-load listener for an activity dialog: it puts the loaded bitmap into its ImageView and
 * then runs the callback that shows the dialog.
 */
package com.cyvorio.teacher.modules.common;

import android.app.Activity;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.cyvorio.base.image.ImageLoadListener;

/**
 * 活动对话框的图片加载完成后显示图片，并通知 ActionCallback（由它弹出对话框）
 */
class ActivityImageCallback extends ImageLoadListener {

    /**
     * Kept so isFinishing can be checked before any view is touched.
     */
    final Activity activity;
    final ImageView imageView;
    final ActionCallback callback;

    ActivityImageCallback(Activity activity, ImageView imageView, ActionCallback callback) {
        this.activity = activity;
        this.imageView = imageView;
        this.callback = callback;
    }

    @Override
    public void onLoadComplete(String url, Bitmap bitmap, Object extra) {
        // 加载失败或页面已关闭时不弹出
        if (bitmap == null || activity.isFinishing()) {
            return;
        }
        // The image is set before the callback, so the dialog appears with its picture already in
        // place.
        imageView.setImageBitmap(bitmap);
        // The callback is optional; with null only the image is set.
        if (callback != null) {
            callback.onDone();
        }
    }
}
