/*
 * Timeout step for the splash screen. It reports a dot event when a splash ad was expected but
 * none is cached for that position. It then leaves the splash screen unless an ad was both
 * expected and loaded.
 */
package com.to.withdraw.activity;

import com.to.adsdk.AdConfig;
import com.to.adsdk.AdManager;
import com.to.base.common.TLog;
import com.to.base.config.AdCache;

class SplashTimeoutRunnable implements Runnable {

    final ToSplashAdActivity activity;

    SplashTimeoutRunnable(ToSplashAdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.hasSplashAd && AdCache.getInstance().getAd("5d538f9ad6d1") == null) {
            String posId = "5d538f9ad6d1";
            AdConfig config = new AdConfig.AdConfigBuilder()
                    .setTag(posId)
                    .setScene("冷启动开屏")
                    .build();
            AdManager.reportAdDot("9000000075", config);
        }

        // For example, hasSplashAd true with adLoaded false moves on, and hasSplashAd false always
        // moves on. Only true with true stays on the splash screen.
        if (!activity.hasSplashAd || !activity.adLoaded) {
            TLog.d("ToSdk", "ToSplashAdActivity", "MSG_TIME_OUT", "goNext", "isUseSplashAd", activity.hasSplashAd);
            activity.onFinishSplash();
            activity.goNextOnUiThread();
        }
    }
}
