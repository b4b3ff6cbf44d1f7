/*
 * Scheduled splash task that logs the check and then asks the activity to load its ad if it is
 * ready.
 */
package com.to.withdraw.activity;

import com.to.base.common.TLog;

class CheckLoadSplashAdRunnable implements Runnable {

    final ToSplashAdActivity activity;

    CheckLoadSplashAdRunnable(ToSplashAdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        TLog.d("ToSdk", "ToSplashAdActivity", "schedule checkToLoadSplashAd");
        activity.loadAdIfReady();
    }
}
