package com.to.adsdk.loader;

import com.to.adsdk.rewardvideo.BaseRewardVideoAd;
import com.to.base.common.TLog;

/**
 * Clears the ad's cache entry after a show or a failure, since either way the cached reward ad
 * has been used.
 */
class RewardVideoCacheCallback implements BaseRewardVideoAd.AdStateListener{
    final ATAdLoader loader;
    final String adCodeId;

    RewardVideoCacheCallback(ATAdLoader loader, String adCodeId) {
        this.loader = loader;
        this.adCodeId = adCodeId;
    }

    @Override
    public void onFailed() {
        TLog.i("ToSdk", "ATAdLoader", "onAdError", adCodeId);
        loader.removeCacheAd(adCodeId);
    }

    @Override
    public void onAdShow() {
        TLog.i("ToSdk", "ATAdLoader", "onAdShow", adCodeId);
        loader.removeCacheAd(adCodeId);
    }
}
