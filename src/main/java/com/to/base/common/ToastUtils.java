package com.to.base.common;

import android.os.Handler;
import android.os.Looper;

/**
 * Shows a short toast from any thread: off the main thread the toast is posted to it.
 */
public class ToastUtils {

    public static void show(String message) {
        runOnMain(new ToastMessageTask(message));
    }

    public static void show(int resId) {
        runOnMain(new ToastResourceTask(resId));
    }

    private static void runOnMain(Runnable task) {
        if (ThreadUtil.isMainThread()) {
            task.run();
        } else {
            new Handler(Looper.getMainLooper()).post(task);
        }
    }
}
