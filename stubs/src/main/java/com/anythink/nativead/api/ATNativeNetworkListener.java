package com.anythink.nativead.api;

import com.anythink.core.api.AdError;

/** Stand-in for TopOn's native load listener: Loaded or LoadFail after makeAdRequest. */
public interface ATNativeNetworkListener {
    void onNativeAdLoaded();

    void onNativeAdLoadFail(AdError adError);
}
