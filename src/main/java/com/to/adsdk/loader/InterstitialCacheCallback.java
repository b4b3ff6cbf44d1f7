package com.to.adsdk.loader;

import com.to.adsdk.interstitial.BaseInterstitialAd;
import com.to.base.common.TLog;

/**
 * Clears the ad's cache entry whether the show succeeded or failed, since either way the cached
 * ad has been used.
 */
class InterstitialCacheCallback implements BaseInterstitialAd.InterstitialCallback {
    final ATAdLoader loader;
    final String adCodeId;

    InterstitialCacheCallback(ATAdLoader loader, String adCodeId) {
        this.loader = loader;
        this.adCodeId = adCodeId;
    }

    @Override
    public void onShowFailed() {
        TLog.i("ToSdk", "ATAdLoader", "onAdError", adCodeId);
        loader.removeCacheAd(adCodeId);
    }

    @Override
    public void onAdShow() {
        TLog.i("ToSdk", "ATAdLoader", "onAdShow", adCodeId);
        loader.removeCacheAd(adCodeId);
    }
}
