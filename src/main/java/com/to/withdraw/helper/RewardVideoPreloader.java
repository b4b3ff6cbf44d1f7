/*
 * Schedules and performs reward video preloading. preloadOnStart posts a task to the main thread
 * that runs one second later. The task calls preloadRewardVideo with the activity current at that
 * moment. preloadRewardVideo builds fixed scene parameters and hands them to the ad manager, along
 * with a listener that forwards the preload events.
 */
package com.to.withdraw.helper;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.to.ad.ToAdManager;
import com.to.ad.ToAdParam;

public class RewardVideoPreloader {
    public static void preloadOnStart() {
        schedulePreloadTask();
    }

    private static void schedulePreloadTask() {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new RewardVideoPreloadTask(), 1_000);
    }

    public static void preloadRewardVideo(Activity activity) {
        if (activity != null) {
            String adSceneId = "b0643b954602";
            String adScene = "红包激励预加载";
            ToAdParam param = new ToAdParam.Builder().adSceneId(adSceneId).adScene(adScene).build();
            ToAdManager.getInstance().preloadRewardVideoAd(activity, param, new PreloadListenerDelegate());
        }
    }
}
