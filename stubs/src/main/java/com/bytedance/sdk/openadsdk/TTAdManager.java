package com.bytedance.sdk.openadsdk;

import android.content.Context;

/** Stand-in for the Pangle (TT) ad manager: makes a loader for a context. */
public class TTAdManager {
    private final String appId;

    TTAdManager(String appId) {
        this.appId = appId;
    }

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }
}
