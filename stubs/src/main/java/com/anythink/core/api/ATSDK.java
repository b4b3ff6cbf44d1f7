package com.anythink.core.api;

import android.content.Context;

import com.to.stub.ads.PlainAd;

/**
 * Stand-in for the start of the TopOn (AnyThink) ad SDK: keeps the app id and key it is started
 * with and the network-log switch. The stand-in's ads load whether or not it was started.
 */
public class ATSDK {
    private static Context appContext;
    private static String appId;
    private static String appKey;
    private static boolean networkLogDebug;

    public static String getSDKVersionName() {
        return "stand-in";
    }

    public static void setNetworkLogDebug(boolean debug) {
        networkLogDebug = debug;
    }

    public static void init(Context context, String id, String key) {
        appContext = context.getApplicationContext();
        appId = id;
        appKey = key;
        PlainAd.log("TopOn", "init", id, "log", networkLogDebug);
    }
}
