package com.to.adsdk.loader;

import com.to.adsdk.interstitial.BaseInterstitialAd;
import com.to.base.common.TLog;

/**
 * Clears the scene's cache entry whether the show succeeded or failed, since either way the cached
 * ad has been used.
 */
class InterstitialCacheCallback implements BaseInterstitialAd.InterstitialCallback {
    final ATAdLoader loader;
    final String adSceneId;

    InterstitialCacheCallback(ATAdLoader loader, String adSceneId) {
        this.loader = loader;
        this.adSceneId = adSceneId;
    }

    @Override
    public void onShowFailed() {
        TLog.i("ToSdk", "ATAdLoader", "onAdError", adSceneId);
        loader.removeCacheAd(adSceneId);
    }

    @Override
    public void onAdShow() {
        TLog.i("ToSdk", "ATAdLoader", "onAdShow", adSceneId);
        loader.removeCacheAd(adSceneId);
    }
}
