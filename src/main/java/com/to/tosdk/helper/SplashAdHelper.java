/*
 * Holds the shared state for the return-to-app splash: flags set by the home-key receiver and the
 * memory callbacks, and the last splash show time. init must be called with the Application to
 * register the close-system-dialogs receiver, AppComponentCallbacks and SplashActivityLifecycle.
 * The lifecycle callback then reads and clears homeKeyPressed, and InternalSplashAdActivity writes
 * lastShowTime.
 */
package com.to.tosdk.helper;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.to.base.common.TLog;

public class SplashAdHelper {
    static boolean uiHidden;
    static boolean homeKeyPressed;
    /**
     * Epoch milliseconds of the last onAdShown; 0 until a splash has been shown.
     */
    public static long lastShowTime;
    public static void init(Application application) {
        registerHomeWatcher(application);
        application.registerComponentCallbacks(new AppComponentCallbacks());
        application.registerActivityLifecycleCallbacks(new SplashActivityLifecycle());
    }

    /**
     * 设置Home键监听
     */
    private static  void registerHomeWatcher(Context context) {
        IntentFilter filter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        HomeWatcherReceiver mHomeKeyReceiver = new HomeWatcherReceiver();
        context.registerReceiver(mHomeKeyReceiver, filter);
    }

    public static class HomeWatcherReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            TLog.i("SplashAdHelper", "onReceive: action: " + action);
            // The reason extra tells which system action closed the dialogs. The home key, recent
            // apps and assist reasons mark the app as left, while lock leaves the flag unchanged.
            if (action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
                String reason = intent.getStringExtra("reason");
                TLog.i("SplashAdHelper", "reason: " + reason);

                if ("homekey".equals(reason) ) {
                    // 短按Home键
                    homeKeyPressed = true;
                } else if ("recentapps".equals(reason)) {
                    homeKeyPressed = true;
                    // 长按Home键
                } else if ("lock".equals(reason)) {
                    // 锁屏

                } else if ("assist".equals(reason)) {
                    // 长按Home键
                    homeKeyPressed = true;

                }
            }
        }
    }

}
