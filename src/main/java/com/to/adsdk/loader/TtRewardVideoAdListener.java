/*
 * Handles the TT SDK's reward-video load result for one request and reports to a
 * RewardVideoAdListener. A loaded ad is wrapped in TtRewardVideoAd and, when shouldCache is set,
 * stored through loader.putCacheAd under its code id. It is then handed to the callback and marked
 * with a dot of ad type "14". Errors send a failure dot first, then fall back to
 * AdManager.loadRewardVideo when advance() is true, or reach the callback with the SDK's code and
 * message.
 */
package com.to.adsdk.loader;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.to.ad.ToAdError;
import com.to.adsdk.AdConfig;
import com.to.adsdk.AdManager;
import com.to.adsdk.rewardvideo.TtRewardVideoAd;
import com.to.adsdk.listener.RewardVideoAdListener;
import com.to.base.common.TLog;

class TtRewardVideoAdListener implements TTAdNative.RewardVideoAdListener {

    final AdInfoFactory2 loader;
    final String codeId;
    final AdConfig config;
    final Activity activity;
    final RewardVideoAdListener callback;
    final String traceId;
    final String adScene;
    /**
     * Set by the code that creates this listener. When true, the loaded ad is stored in the
     * loader's cache under codeId.
     */
    final boolean shouldCache;

    TtRewardVideoAdListener(AdInfoFactory2 adLoader, String codeId, AdConfig config, Activity activity,
                          RewardVideoAdListener callback, String traceId, String adScene, boolean shouldCache) {
        this.loader = adLoader;
        this.codeId = codeId;
        this.config = config;
        this.activity = activity;
        this.callback = callback;
        this.traceId = traceId;
        this.adScene = adScene;
        this.shouldCache = shouldCache;
    }

    @Override
    public void onError(int errCode, String msg) {
        TLog.e("ToSdk", "TTAdLoader", "loadRewardVideoAd onAdError", errCode, msg, codeId);

        loader.reportAdDot("9000000040", "14", config);

        if (config.advance()) {
            // The fallback reuses the same callback, so the caller hears that load's outcome
            // instead of this error.
            AdManager.getInstance().loadRewardVideo(activity, config, callback);
        } else {
            if (callback != null) {
                callback.onAdFailed(
                        new ToAdError(String.valueOf(errCode), msg),
                        AdInfoFactory2.buildAdInfo(traceId, codeId, adScene)
                );
            }
        }
    }

    @Override
    public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
        TLog.i("ToSdk", "TTAdLoader", "loadRewardVideoAd onRewardVideoAdLoad", codeId);

        TtRewardVideoAd toAd = new TtRewardVideoAd(ad, config);

        if (shouldCache) {
            // Caching happens before onAdLoaded, so the ad is already stored when the callback
            // runs.
            loader.putCacheAd(codeId, toAd);
        }

        if (callback != null) {
            callback.onAdLoaded(toAd, AdInfoFactory2.buildAdInfo(traceId, codeId, adScene), false);
        }

        loader.reportAdDot("9000000039", "14", config);
    }

    /**
     * Does nothing. The ad has already been cached and reported in onRewardVideoAdLoad.
     */
    @Override
    public void onRewardVideoCached() {

    }
}
