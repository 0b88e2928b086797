/*
 * Prepares an image for upload with a sampled decode, then an exact downscale into a 1280-pixel
 * box, then JPEG encoding at quality 80 into memory.
 */
package com.cyvorio.teacher.base.util;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.io.File;

/**
 * 上传前压缩图片
 */
public class ImageCompressUtil {
    private static final int MAX_SIDE = 1280;
    private static final int QUALITY = 80;

    /**
     * 把图片缩到长边不超过 1280 像素并压成 JPEG；size 填入压缩后的宽 [0] 和高 [1]。读不出图片时为 null
     */
    public static byte[] compress(String path, int[] size) {
        // minSide 1 makes only the 1280 limits stop the sampling, so the decoded image stays under
        // about twice that box.
        Bitmap bitmap = BitmapUtil.decodeSampledBitmap(new File(path), 1, MAX_SIDE, MAX_SIDE);
        if (bitmap == null) {
            return null;
        }
        // Sampling works only in powers of two, so this final scale brings the longer side down to
        // 1280 or less.
        bitmap = BitmapUtil.scaleBitmap(bitmap, MAX_SIDE, MAX_SIDE);
        // Caller must pass an array of at least two elements; it receives the dimensions actually
        // encoded.
        size[0] = bitmap.getWidth();
        size[1] = bitmap.getHeight();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, out);
        return out.toByteArray();
    }
}
