package com.bytedance.sdk.openadsdk;

import android.content.Context;

import com.to.stub.ads.PlainAd;

/** Stand-in for the start of the Pangle (TT) ad SDK: init makes the ad manager. */
public class TTAdSdk {
    private static TTAdManager adManager;

    public static void init(Context context, TTAdConfig config) {
        PlainAd.log("Pangle", "init", config.getAppId());
        adManager = new TTAdManager(config.getAppId());
    }

    /** The manager made by init; null before init. */
    public static TTAdManager getAdManager() {
        return adManager;
    }
}
