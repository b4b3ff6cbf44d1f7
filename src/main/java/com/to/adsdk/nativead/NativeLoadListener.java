/*
 * Receives the load result of TopOnNativeAd's ATNative request: each outcome first reports a
 * tracking action, then success goes to the owner's callback and failure either retries through
 * AdManager or reaches the callback as a ToAdError.
 */
package com.to.adsdk.nativead;

import android.app.Activity;

import com.anythink.core.api.AdError;
import com.anythink.nativead.api.ATNativeNetworkListener;
import com.to.ad.ToAdError;
import com.to.adsdk.AdConfig;
import com.to.adsdk.AdManager;
import com.to.base.common.TLog;

class NativeLoadListener implements ATNativeNetworkListener {
    final TopOnNativeAd owner;
    final AdConfig adParams;
    final Activity activity;

    NativeLoadListener(TopOnNativeAd owner, AdConfig adParams, Activity activity) {
        this.owner = owner;
        this.adParams = adParams;
        this.activity = activity;
    }

    @Override
    public void onNativeAdLoadFail(AdError adError) {
        TLog.e("ToSdk", "ATNativeAdWrap", "loadNativeAd onNativeAdLoadFail", adError.getCode(), adError.getDesc(), owner.getSourceAdId());
        owner.reportDot("9000000040", null);
        // The fallback needs both the owner's adData and advance() on the config; it passes on the
        // owner's callback, and that callback is not told of this failure.
        if (owner.adData != null && adParams.advance()) {
            AdManager.getInstance().loadNativeAd(activity, adParams, owner.callback);
        } else {
            if (owner.callback != null) owner.callback.onLoadFailed(new ToAdError(adError));
        }
    }

    @Override
    public void onNativeAdLoaded() {
        TLog.i("ToSdk","ATNativeAdWrap","loadNativeAd onNativeAdLoaded", owner.getSourceAdId());
        owner.reportDot("9000000039", null);
        if (owner.callback != null)
            owner.callback.onLoadSucceeded(owner);
    }
}
