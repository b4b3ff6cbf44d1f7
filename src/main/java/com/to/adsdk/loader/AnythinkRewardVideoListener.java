/*
 * Receives the ad SDK's rewarded-video events for one request and maps them to this SDK's
 * callbacks. A load failure reports a dot and, when config.advance() returns true, re-enters
 * AdManager.loadRewardVideo with the same config and listener, so onAdFailed reaches the caller
 * only when no source is left. A successful load notifies the caller with fromCache false, caches
 * the AnythinkRewardVideoAd wrapper if needCache is set, and clears the SDK listener once the
 * config is finished. Playback, reward, click and close events go to the wrapper.
 */
package com.to.adsdk.loader;

import android.app.Activity;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.rewardvideo.api.ATRewardVideoListener;
import com.to.ad.ToAdError;
import com.to.adsdk.AdConfig;
import com.to.adsdk.AdManager;
import com.to.adsdk.rewardvideo.AnythinkRewardVideoAd;
import com.to.adsdk.listener.RewardVideoAdListener;
import com.to.base.common.TLog;

class AnythinkRewardVideoListener implements ATRewardVideoListener {
    final ATAdLoader loader;
    final String adCodeId;
    final boolean needCache;
    final RewardVideoAdListener listener;
    /**
     * Every event method calls this without a null check, unlike the interstitial listener, so it
     * must be non-null whenever the SDK fires playback or reward events.
     */
    final AnythinkRewardVideoAd callback;
    final String adTraceId;
    final String adScene;
    final AdConfig adConfig;
    final ATRewardVideoAd rewardVideoAd;
    final Activity activity;

    AnythinkRewardVideoListener(ATAdLoader loader, String adCodeId, boolean needCache, RewardVideoAdListener listener, AnythinkRewardVideoAd callback, String adTraceId, String adScene, AdConfig adConfig, ATRewardVideoAd rewardVideoAd, Activity activity) {
        this.loader = loader;
        this.adCodeId = adCodeId;
        this.needCache = needCache;
        this.listener = listener;
        this.callback = callback;
        this.adTraceId = adTraceId;
        this.adScene = adScene;
        this.adConfig = adConfig;
        this.rewardVideoAd = rewardVideoAd;
        this.activity = activity;
    }

    @Override
    public void onReward(ATAdInfo atAdInfo) {
        TLog.i("ToSdk", "ATAdLoader", "onReward", adCodeId);
        callback.onReward(atAdInfo);
    }

    @Override
    public void onRewardedVideoAdClosed(ATAdInfo atAdInfo) {
        TLog.i("ToSdk", "ATAdLoader", "onRewardedVideoAdClosed", adCodeId);
        callback.onClosed(atAdInfo);
    }

    @Override
    public void onRewardedVideoAdFailed(AdError adError) {
        TLog.i("ToSdk", "ATAdLoader", "onRewardedVideoAdFailed", adCodeId, adError.printStackTrace());
        // The dot comes before the retry, so each failed source reports once before the next one
        // is tried.
        ATAdLoader.reportDot("9000000040", "14", adConfig, null);
        if (adConfig.advance()) {
            AdManager.getInstance().loadRewardVideo(activity, adConfig, listener);
        } else {
            if (listener != null) {
                listener.onAdFailed(new ToAdError(adError), ATAdLoader.buildAdInfo(adTraceId, adCodeId, adScene, null));
            }
        }
    }

    @Override
    public void onRewardedVideoAdLoaded() {
        TLog.i("ToSdk", "ATAdLoader", "onRewardedVideoAdLoaded from network", adCodeId, "isNeedCache", needCache);
        if (listener != null) {
            listener.onAdLoaded(callback, ATAdLoader.buildAdInfo(adTraceId, adCodeId, adScene, null), false);
        }
        // The ad is cached under adCodeId only when requested.
        if (needCache) {
            loader.putCacheAd(adCodeId, callback);
        }
        // After isFinished(), the ATRewardVideoAd listener is cleared, so reward, click, close and
        // playback events from it no longer reach callback.
        if (adConfig.isFinished()) {
            rewardVideoAd.setAdListener(null);
        }
        ATAdLoader.reportDot("9000000039", "14", adConfig, null);
    }

    @Override
    public void onRewardedVideoAdPlayClicked(ATAdInfo atAdInfo) {
        TLog.i("ToSdk", "ATAdLoader", "onRewardedVideoAdPlayClicked", adCodeId);
        callback.onClicked(atAdInfo);
    }

    @Override
    public void onRewardedVideoAdPlayEnd(ATAdInfo atAdInfo) {
        TLog.i("ToSdk", "ATAdLoader", "onRewardedVideoAdPlayEnd", adCodeId);
        callback.onPlayEnd(atAdInfo);
    }

    @Override
    public void onRewardedVideoAdPlayFailed(AdError adError, ATAdInfo atAdInfo) {
        // A play failure only informs the wrapper. It neither retries nor calls listener, which
        // handles load results only.
        TLog.i("ToSdk", "ATAdLoader", "onRewardedVideoAdPlayFailed", adCodeId, adError.printStackTrace());
        callback.onShowFailed(adError, atAdInfo);
    }

    @Override
    public void onRewardedVideoAdPlayStart(ATAdInfo atAdInfo) {
        TLog.i("ToSdk", "ATAdLoader", "onRewardedVideoAdPlayStart", adCodeId);
        callback.onPlayStart(atAdInfo);
    }
}
