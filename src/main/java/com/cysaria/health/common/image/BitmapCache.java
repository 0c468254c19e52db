/*
 * Process-wide in-memory bitmap cache keyed by string, created lazily behind a synchronized
 * getInstance and backed by an LruCache.
 */
package com.cysaria.health.common.image;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

/**
 * 图片缓存
 */
public class BitmapCache {

    private static BitmapCache instance = null;
    private LruCache<String, Bitmap> memoryCache = null;

    private BitmapCache() {
        // The budget is one eighth of the VM's maximum heap in bytes, so a 256 MB heap gives a 32
        // MB cache. sizeOf also reports bytes, so the two units match.
        long maxMemory = Runtime.getRuntime().maxMemory();
        int maxSize = (int) (maxMemory / 8);
        memoryCache = new LruCache<String, Bitmap>(maxSize) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                return value.getRowBytes() * value.getHeight();
            }
        };
    }

    public synchronized static BitmapCache getInstance() {
        if (instance == null) {
            instance = new BitmapCache();
        }
        return instance;
    }

    public Bitmap get(String key) {
        return memoryCache.get(key);
    }

    /**
     * Returns the bitmap previously stored under the key, or null.
     */
    public Bitmap put(String key, Bitmap value) {
        return memoryCache.put(key, value);
    }
}
