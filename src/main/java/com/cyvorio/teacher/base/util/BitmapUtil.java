/*
 * Scales bitmaps down and decodes image files with a power-of-two sample size chosen from their
 * bounds, so large images are not loaded at full size.
 */
package com.cyvorio.teacher.base.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;

/**
 * 图片缩放和按采样率解码
 */
public class BitmapUtil {
    private static final int THUMBNAIL_SIZE = 200;

    /**
     * 等比缩小到不超过 maxWidth x maxHeight；已经够小时原样返回
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, int maxWidth, int maxHeight) {
        // Taking the smaller ratio keeps the aspect ratio; for example 2000x1000 into 1280x1280
        // gives min(0.64, 1.28)=0.64, so the result is 1280x640.
        float scale = Math.min((float) maxWidth / bitmap.getWidth(), (float) maxHeight / bitmap.getHeight());
        // Returns the same instance, not a copy, when no shrinking is needed.
        if (scale >= 1) {
            return bitmap;
        }
        // Each side is clamped to at least 1 pixel, so very thin images still give a valid bitmap.
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
    }

    /**
     * 解码成缩略图（边长约 200 像素）
     */
    public static Bitmap decodeThumbnail(String path) {
        return decode(path, THUMBNAIL_SIZE, THUMBNAIL_SIZE, THUMBNAIL_SIZE);
    }

    /**
     * 按采样率解码：结果不大于 reqWidth x reqHeight 的两倍，短边不小于 minSide
     */
    public static Bitmap decodeSampledBitmap(File file, int minSide, int reqWidth, int reqHeight) {
        return decode(file.getAbsolutePath(), minSide, reqWidth, reqHeight);
    }

    private static Bitmap decode(String path, int minSide, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // First pass reads only the dimensions, without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        int width = options.outWidth;
        int height = options.outHeight;
        // Doubles the sample while the next step still keeps both sides at or above the request
        // and the short side at or above minSide. For 3000x2000 with 200/200/200 the sample rises
        // 1, 2, 4, 8 and stops there because 3000/16=187 is below 200.
        while (width / (sample * 2) >= reqWidth && height / (sample * 2) >= reqHeight
                && Math.min(width, height) / (sample * 2) >= minSide) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        // BitmapFactory returns null when the file cannot be decoded; the bounds pass then reports
        // no usable size, so the sample stays 1.
        return BitmapFactory.decodeFile(path, options);
    }
}
