/*
 * Receives the ad SDK's interstitial events for one request and turns them into this SDK's
 * callbacks. A load failure reports a dot and, if config.advance() returns true, restarts through
 * AdManager.loadInterstitial with the same config and caller listener, so the caller sees
 * onAdFailed only once the chain ends. A successful load notifies the caller with fromCache false,
 * caches the wrapper ad if asked, and may detach this listener. Show, click, close and video
 * events are passed to the TopOnInterstitialAd wrapper when it is non-null.
 */
package com.to.adsdk.loader;

import android.app.Activity;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.interstitial.api.ATInterstitialListener;
import com.to.ad.ToAdError;
import com.to.adsdk.AdConfig;
import com.to.adsdk.AdManager;
import com.to.adsdk.interstitial.TopOnInterstitialAd;
import com.to.adsdk.listener.InterstitialAdListener;
import com.to.base.common.TLog;

class AnythinkInterstitialListener implements ATInterstitialListener {
    final ATAdLoader loader;
    final String adCodeId;
    final boolean needCache;
    final InterstitialAdListener listener;
    final TopOnInterstitialAd adCallback;
    final String adTraceId;
    final String adScene;
    final AdConfig adConfig;
    final ATInterstitial interstitial;
    final Activity activity;

    AnythinkInterstitialListener(ATAdLoader loader, String adCodeId, boolean needCache, InterstitialAdListener listener, TopOnInterstitialAd adCallback, String adTraceId, String adScene, AdConfig adConfig, ATInterstitial interstitial, Activity activity) {
        this.loader = loader;
        this.adCodeId = adCodeId;
        this.needCache = needCache;
        this.listener = listener;
        this.adCallback = adCallback;
        this.adTraceId = adTraceId;
        this.adScene = adScene;
        this.adConfig = adConfig;
        this.interstitial = interstitial;
        this.activity = activity;
    }

    @Override
    public void onInterstitialAdClicked(ATAdInfo atAdInfo) {
        // Each event method null-checks adCallback, so events are only logged when no wrapper was
        // given.
        if (adCallback != null) {
            adCallback.onAdClicked(atAdInfo);
        }
        TLog.i("ToSdk", "ATAdLoader", "onInterstitialAdClicked", adCodeId);
    }

    @Override
    public void onInterstitialAdClose(ATAdInfo atAdInfo) {
        if (adCallback != null) {
            adCallback.onAdClosed(atAdInfo);
        }
        TLog.i("ToSdk", "ATAdLoader", "onInterstitialAdClose", adCodeId);
    }

    @Override
    public void onInterstitialAdLoadFail(AdError adError) {
        TLog.i("ToSdk", "ATAdLoader", "onInterstitialAdLoadFail", adCodeId, adError.printStackTrace());
        // The failure dot is reported before any retry, so each failed source in the chain
        // produces its own dot.
        ATAdLoader.reportDot("9000000040", "13", adConfig, null);
        if (adConfig.advance()) {
            AdManager.getInstance().loadInterstitial(activity, adConfig, listener);
        } else {
            // The failure info uses this source's trace id, code id and scene, with no ATAdInfo.
            if (listener != null) {
                listener.onAdFailed(new ToAdError(adError), ATAdLoader.buildAdInfo(adTraceId, adCodeId, adScene, null));
            }
        }
    }

    @Override
    public void onInterstitialAdLoaded() {
        TLog.i("ToSdk", "ATAdLoader", "onInterstitialAdLoaded from network", adCodeId, "isNeedCache", needCache);
        // The caller is notified before the ad is cached, so a caller that shows it at once inside
        // onAdLoaded does so before putCacheAd runs.
        if (listener != null) {
            listener.onAdLoaded(adCallback, ATAdLoader.buildAdInfo(adTraceId, adCodeId, adScene, null), false);
        }
        // The ad is cached under adCodeId only when the request asked for caching.
        if (needCache) {
            loader.putCacheAd(adCodeId, adCallback);
        }
        // Once the config reports isFinished(), the SDK object's listener is cleared, so later
        // events from this ATInterstitial no longer reach this object or adCallback.
        if (adConfig.isFinished()) {
            interstitial.setAdListener(null);
        }
        ATAdLoader.reportDot("9000000039", "13", adConfig, null);
    }

    @Override
    public void onInterstitialAdShow(ATAdInfo atAdInfo) {
        if (adCallback != null) {
            adCallback.onAdShown(atAdInfo);
        }
        TLog.i("ToSdk", "ATAdLoader", "onInterstitialAdShow", adCodeId);
    }

    @Override
    public void onInterstitialAdVideoEnd(ATAdInfo atAdInfo) {
        if (adCallback != null) {
            adCallback.onVideoEnd(atAdInfo);
        }
        TLog.i("ToSdk", "ATAdLoader", "onInterstitialAdVideoEnd", adCodeId);
    }

    @Override
    public void onInterstitialAdVideoError(AdError adError) {
        if (adCallback != null) {
            adCallback.onVideoError(adError);
        }
        TLog.i("ToSdk", "ATAdLoader", "onInterstitialAdVideoError", adCodeId);
    }

    @Override
    public void onInterstitialAdVideoStart(ATAdInfo atAdInfo) {
        if (adCallback != null) {
            adCallback.onVideoStart(atAdInfo);
        }
        TLog.i("ToSdk", "ATAdLoader", "onInterstitialAdVideoStart", adCodeId);
    }
}
