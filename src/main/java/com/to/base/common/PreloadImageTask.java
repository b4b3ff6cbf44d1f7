package com.to.base.common;

import android.graphics.Bitmap;

/**
 * Decodes the picture at the requested size into both caches, then takes the URL off the list of
 * preloads in flight, whatever the outcome.
 */
class PreloadImageTask implements Runnable {

    final ImageLoader loader;
    final String url;
    final int reqWidth;
    final int reqHeight;

    PreloadImageTask(ImageLoader loader, String url, int reqWidth, int reqHeight) {
        this.loader = loader;
        this.url = url;
        this.reqWidth = reqWidth;
        this.reqHeight = reqHeight;
    }

    @Override
    public void run() {
        try {
            Bitmap bitmap = loader.decodeBitmap(url, reqWidth, reqHeight);
            if (bitmap != null) {
                ImageLoader.addBitmapToCache(url, bitmap);
                ImageLoader.addBitmapToDiskCache(url, bitmap);
            }
        } finally {
            ImageLoader.loadingUrls.remove(url);
        }
    }
}
