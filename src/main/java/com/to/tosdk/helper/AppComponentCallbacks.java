/*
 * Logs configuration and memory callbacks for the application and sets SplashAdHelper.uiHidden
 * when the system reports that the UI has been hidden.
 */
package com.to.tosdk.helper;

import android.content.ComponentCallbacks2;
import android.content.res.Configuration;

import com.to.base.common.TLog;

final class AppComponentCallbacks implements ComponentCallbacks2 {

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        TLog.d("SplashAdHelper", "onConfigurationChanged");
    }

    @Override
    public void onLowMemory() {
        TLog.d("SplashAdHelper", "onLowMemory");
    }

    @Override
    public void onTrimMemory(int level) {
        TLog.d("SplashAdHelper", "onTrimMemory", level);
        // Only the TRIM_MEMORY_UI_HIDDEN level sets the flag; nothing in this class clears it.
        if (level == ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN) {
            TLog.d("SplashAdHelper", "TRIM_MEMORY_UI_HIDDEN");
            SplashAdHelper.uiHidden = true;
        }
    }
}
