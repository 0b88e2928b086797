package com.cyvorio.base.image;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.display.BitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.solsabex.framework.utils.BaseApp;

import java.io.File;

/**
 * 图片加载：交给 Universal-Image-Loader，内存和磁盘都缓存。
 */
public class ImageLoader {
    private static ImageLoader instance;

    private final com.nostra13.universalimageloader.core.ImageLoader loader;

    private ImageLoader() {
        loader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();
        if (!loader.isInited()) {
            DisplayImageOptions options = new DisplayImageOptions.Builder()
                    .cacheInMemory(true).cacheOnDisk(true).build();
            loader.init(new ImageLoaderConfiguration.Builder(BaseApp.getAppContext())
                    .defaultDisplayImageOptions(options).build());
        }
    }

    public static synchronized ImageLoader getInstance() {
        if (instance == null) {
            instance = new ImageLoader();
        }
        return instance;
    }

    /**
     * 显示图片，加载中和失败时显示 defaultRes（0 为不显示）
     */
    public void displayImage(String url, ImageView view, int defaultRes) {
        displayImage(url, view, defaultRes, null);
    }

    /**
     * 显示图片，displayer 决定图片的形状（圆形、圆角），为 null 时原样显示
     */
    public void displayImage(String url, ImageView view, int defaultRes, BitmapDisplayer displayer) {
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder()
                .cacheInMemory(true).cacheOnDisk(true)
                .showImageOnLoading(defaultRes).showImageForEmptyUri(defaultRes).showImageOnFail(defaultRes);
        if (displayer != null) {
            builder.displayer(displayer);
        }
        loader.displayImage(url, view, builder.build());
    }

    /**
     * 加载图片，完成后把图片（失败为 null）和 extra 交给 listener
     */
    public void loadImage(String url, final Object extra, final ImageLoadListener listener) {
        loader.loadImage(url, new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                listener.onLoadComplete(imageUri, loadedImage, extra);
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                listener.onLoadComplete(imageUri, null, extra);
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {
                listener.onLoadComplete(imageUri, null, extra);
            }
        });
    }

    /**
     * 图片在磁盘缓存中的文件（不一定已存在）；下载到这里的文件以后直接从缓存读取
     */
    public File getCacheFile(String url) {
        return loader.getDiskCache().get(url);
    }
}
