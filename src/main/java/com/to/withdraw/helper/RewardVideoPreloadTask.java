/*
 * Runnable that preloads a reward video with the current foreground activity, and skips the
 * preload when no activity is current.
 */
package com.to.withdraw.helper;

import android.app.Activity;

import com.to.base.AppContext;

final class RewardVideoPreloadTask implements Runnable {
    @Override
    public void run() {
        Activity activity = AppContext.getActivityLifecycle().getCurrentActivity();
        if (activity != null) {
            RewardVideoPreloader.preloadRewardVideo(activity);
        }
    }
}
