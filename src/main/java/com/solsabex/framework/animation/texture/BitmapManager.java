/*
 * Caches bitmaps held through soft references under integer keys in an LRU cache bounded by bytes.
 * sizeOf and entryRemoved forward to typed helpers: sizes are measured once per reference and
 * remembered, and removed entries have their bitmaps recycled.
 */
package com.solsabex.framework.animation.texture;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

import java.lang.ref.SoftReference;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Bitmap的管理类，采用LruCache来管理Bitmap。
 */
public class BitmapManager extends LruCache {

    private static BitmapManager instance = null;

    // Size measured for each value when first seen, so removal subtracts the same amount.
    private final Map<SoftReference<Bitmap>, Integer> measuredSizes = new WeakHashMap<SoftReference<Bitmap>, Integer>();

    /**
     * A 256 MB maximum heap, for example, allows 32 MB of bitmaps.
     */
    protected BitmapManager() {
        // 最多占用可用内存的八分之一（按字节计，与 sizeOf 一致）
        super((int) (Runtime.getRuntime().maxMemory() / 8));
    }

    /*
     * 元素大小计算
     * @see android.support.v4.util.LruCache#sizeOf(java.lang.Object, java.lang.Object)
     */
    protected int bitmapSize(Integer key, SoftReference<Bitmap> soft) {
        // LruCache needs the same size on removal as on insertion, so a remembered size wins even
        // if the bitmap was cleared or recycled since.
        Integer known = measuredSizes.get(soft);
        if (null != known) {
            return known;
        }
        int size = 0;
        // A bitmap cleared or recycled before it is first measured counts as size 0.
        if (null != soft && null != soft.get() && !soft.get().isRecycled()) {
            Bitmap bitmap = soft.get();
            // image的宽度乘以高度乘以每个像素数据占字节数等于字节数
            size = bitmap.getWidth() * bitmap.getHeight() * 4;
        }

        measuredSizes.put(soft, size);
        return size;
    }

    /*
     * 元素回收函数
     */
    protected void recycleEntry(boolean evicted, Integer key, SoftReference<Bitmap> soft, SoftReference<Bitmap> newValue) {
        super.entryRemoved(evicted, key, soft, newValue);
        // Runs on eviction, explicit removal and replacement by put alike, recycling the old
        // bitmap unless it is already gone.
        if (null != soft && null != soft.get() && !soft.get().isRecycled()) {
            soft.get().recycle();
        }
    }

    @Override
    protected void entryRemoved(boolean evicted, Object key, Object soft, Object newSoft) {
        this.recycleEntry(evicted, (Integer)key, (SoftReference<Bitmap>)soft, (SoftReference<Bitmap>)newSoft);
    }

    @Override
    protected int sizeOf(Object key, Object value) {
        return this.bitmapSize((Integer)key, (SoftReference<Bitmap>)value);
    }
}
