/*
 * Loads and shows the splash ad for one position id. The activity's countdown view and container
 * are the display targets, and the activity itself is the listener.
 */
package com.to.withdraw.activity;

import com.to.adsdk.AdConfig;
import com.to.adsdk.AdManager;
import com.to.base.common.ScreenInfo;
import com.to.base.common.TLog;

class LoadSplashAdRunnable implements Runnable {

    final ToSplashAdActivity activity;
    final String posId;

    LoadSplashAdRunnable(ToSplashAdActivity activity, String posId) {
        this.activity = activity;
        this.posId = posId;
    }

    @Override
    public void run() {
        // 加载并显示告屏
        TLog.d("ToSdk", "ToSplashAdActivity", "loadSplashAd", posId);
        // The height is screenHeight * 7 / 8 in integer arithmetic, with the multiply done first.
        // For example, 1919 gives 1679, whereas dividing first would give 1673.
        AdConfig config = new AdConfig.AdConfigBuilder()
                .setTag(posId)
                .setWidth(ScreenInfo.screenWidth)
                .setHeight(ScreenInfo.screenHeight * 7 / 8)
                .setScene("冷启动开屏")
                .build();
        AdManager.getInstance()
                .showSplash(activity, config, activity.countDownView, activity.splashContainer, activity);
    }
}
