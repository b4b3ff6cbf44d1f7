/*
 * True when the calling thread's Looper is the main Looper.
 */
package com.to.base.common;

import android.os.Looper;

public class ThreadUtil {
    public static boolean isMainThread() {
        return (Looper.myLooper() == Looper.getMainLooper());
    }
}
