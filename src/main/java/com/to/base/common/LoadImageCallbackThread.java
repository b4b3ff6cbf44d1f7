/*
 * Worker thread that loads one URL and reports back through the loader's main-thread handler.
 */
package com.to.base.common;

import android.graphics.Bitmap;

/**
 * As LoadImageThread, and the loader's listener hears of the success or the failure.
 */
class LoadImageCallbackThread extends Thread {

    final ImageLoader loader;
    final String url;

    LoadImageCallbackThread(ImageLoader loader, String url) {
        this.loader = loader;
        this.url = url;
    }

    @Override
    public void run() {
        Bitmap bitmap = loader.getBitmap(url);
        if (bitmap == null) {
            // On failure MSG_ERROR carries no bitmap, and the handler calls onError if a listener
            // is set.
            loader.handler.sendEmptyMessage(ImageHandler.MSG_ERROR);
            return;
        }
        ImageLoader.addBitmapToCache(url, bitmap);
        ImageLoader.addBitmapToDiskCache(url, bitmap);
        // MSG_SET_IMAGE_NOTIFY makes ImageHandler set the view and call the listener, both on the
        // main thread.
        loader.handler.obtainMessage(ImageHandler.MSG_SET_IMAGE_NOTIFY, bitmap).sendToTarget();
    }
}
