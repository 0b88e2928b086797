package com.cyvorio.base.image;

import android.graphics.Bitmap;

/**
 * 图片加载结果回调
 */
public abstract class ImageLoadListener {

    /**
     * @param url    图片地址
     * @param bitmap 加载出的图片，失败为 null
     * @param extra  加载时传入的附加对象
     */
    public abstract void onLoadComplete(String url, Bitmap bitmap, Object extra);
}
