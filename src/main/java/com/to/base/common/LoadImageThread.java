package com.to.base.common;

import android.graphics.Bitmap;

/**
 * Loads the picture, caches it in memory and on disk and sets it into the loader's view. A failed
 * load leaves the view as it is.
 */
class LoadImageThread extends Thread {

    final ImageLoader loader;
    final String url;

    LoadImageThread(ImageLoader loader, String url) {
        this.loader = loader;
        this.url = url;
    }

    @Override
    public void run() {
        Bitmap bitmap = loader.getBitmap(url);
        if (bitmap == null) {
            return;
        }
        ImageLoader.addBitmapToCache(url, bitmap);
        ImageLoader.addBitmapToDiskCache(url, bitmap);
        loader.handler.obtainMessage(ImageHandler.MSG_SET_IMAGE, bitmap).sendToTarget();
    }
}
