package com.to.base.common;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.ImageView;

/**
 * Hands a load result back to ImageLoader's view and listener on the main thread (loaders are
 * also created on threads without a Looper).
 */
class ImageHandler extends Handler {

    /**
     * obj is the bitmap; it goes into the view only.
     */
    static final int MSG_SET_IMAGE = 1;
    /**
     * obj is the bitmap; it goes into the view and to the listener.
     */
    static final int MSG_SET_IMAGE_NOTIFY = 2;
    /**
     * obj is the bitmap; it goes to the listener only.
     */
    static final int MSG_NOTIFY = 3;
    /**
     * The load failed; the listener is told.
     */
    static final int MSG_ERROR = 4;

    final ImageLoader loader;

    ImageHandler(ImageLoader loader) {
        super(Looper.getMainLooper());
        this.loader = loader;
    }

    @Override
    public void handleMessage(Message msg) {
        Bitmap bitmap = (Bitmap) msg.obj;
        if (msg.what == MSG_SET_IMAGE || msg.what == MSG_SET_IMAGE_NOTIFY) {
            ImageView imageView = loader.imageViewRef.get();
            if (imageView != null) {
                imageView.setImageBitmap(bitmap);
            }
        }
        ImageLoader.ImageLoadListener listener = loader.listener;
        if (listener == null) {
            return;
        }
        if (msg.what == MSG_SET_IMAGE_NOTIFY || msg.what == MSG_NOTIFY) {
            listener.onSuccess(bitmap);
        } else if (msg.what == MSG_ERROR) {
            listener.onError();
        }
    }
}
