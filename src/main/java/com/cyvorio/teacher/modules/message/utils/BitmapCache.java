/*
 * Process-wide bitmap cache keyed by file path. Its budget is one eighth of the heap limit, and
 * each bitmap is charged by its byte count.
 */
package com.cyvorio.teacher.modules.message.utils;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;
import android.text.TextUtils;

public class BitmapCache {
	private static BitmapCache instance = null;
	private LruCache cache = null;   //基于Map实现的Lru缓存
	
	private BitmapCache() {
		// Example: a 256 MB heap limit gives a 32 MB budget. sizeOf returns bytes, so the units
		// match.
		final int maxMem = (int) (Runtime.getRuntime().maxMemory() / 8);
		
		cache = new LruCache(maxMem) {
			//这个方法会在每次存入缓存的时候调用
			@Override
			protected int sizeOf(Object key, Object value) {
				Bitmap bm = (Bitmap) value;
				return bm.getByteCount();
			}
		};
	}
	
	public static synchronized BitmapCache getInstance() {
		if (instance == null) {
			instance = new BitmapCache();
		}
		return instance;
	}
	
	public Bitmap getBitmap(String filePath) {
		return (Bitmap) cache.get(filePath);
	}
	
	public Bitmap putBitmap(String filePath, Bitmap bitmap) {
		// An empty path or a null bitmap is ignored and returns null. Otherwise put returns the
		// bitmap previously stored under that path, or null if there was none.
		if (!TextUtils.isEmpty(filePath) && bitmap != null) {
			return (Bitmap) cache.put(filePath, bitmap);
		}
		return null;
	}
}
