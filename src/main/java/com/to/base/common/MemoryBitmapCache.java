package com.to.base.common;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * ImageLoader's memory cache; its limit counts bytes of bitmap pixels.
 */
class MemoryBitmapCache extends LruCache<String, Bitmap> {

    MemoryBitmapCache(int maxBytes) {
        super(maxBytes);
    }

    @Override
    protected int sizeOf(String key, Bitmap bitmap) {
        return bitmap.getByteCount();
    }
}
