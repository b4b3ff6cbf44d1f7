/*
 * Posts the wallpaper check to the main thread to run two seconds later.
 */
package com.to.withdraw.helper;

import android.os.Handler;
import android.os.Looper;

public class WallPaperScheduler {
    public static void scheduleWallPaperCheck() {
        new Handler(Looper.getMainLooper()).postDelayed(new WallPaperCheckTask(), 2000);
    }
}
