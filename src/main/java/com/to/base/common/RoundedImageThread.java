/*
 * Worker thread that loads one URL, caches the bitmap and delivers a rounded version through the
 * loader's handler.
 */
package com.to.base.common;

import android.graphics.Bitmap;

/**
 * Loads the picture, caches it as loaded, and hands the listener a copy with rounded corners.
 */
class RoundedImageThread extends Thread {

    final ImageLoader loader;
    final String url;
    final float radius;

    RoundedImageThread(ImageLoader loader, String url, float radius) {
        this.loader = loader;
        this.url = url;
        this.radius = radius;
    }

    @Override
    public void run() {
        Bitmap bitmap = loader.getBitmap(url);
        if (bitmap == null) {
            // Failure is reported as MSG_ERROR, which calls the listener's onError if one is set.
            loader.handler.sendEmptyMessage(ImageHandler.MSG_ERROR);
            return;
        }
        // The caches hold the bitmap as loaded, and the rounded one is never cached.
        ImageLoader.addBitmapToCache(url, bitmap);
        ImageLoader.addBitmapToDiskCache(url, bitmap);
        Bitmap rounded = ImageLoader.toRoundedCorners(bitmap, radius);
        // MSG_NOTIFY reaches only the listener, and the loader's view is not set.
        loader.handler.obtainMessage(ImageHandler.MSG_NOTIFY, rounded).sendToTarget();
    }
}
