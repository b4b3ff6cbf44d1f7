package com.to.adsdk.loader;

import com.to.adsdk.rewardvideo.BaseRewardVideoAd;
import com.to.base.common.TLog;

/**
 * Clears the scene's cache entry after a show or a failure, since either way the cached reward ad
 * has been used.
 */
class RewardVideoCacheCallback implements BaseRewardVideoAd.AdStateListener{
    final ATAdLoader loader;
    final String adSceneId;

    RewardVideoCacheCallback(ATAdLoader loader, String adSceneId) {
        this.loader = loader;
        this.adSceneId = adSceneId;
    }

    @Override
    public void onFailed() {
        TLog.i("ToSdk", "ATAdLoader", "onAdError", adSceneId);
        loader.removeCacheAd(adSceneId);
    }

    @Override
    public void onAdShow() {
        TLog.i("ToSdk", "ATAdLoader", "onAdShow", adSceneId);
        loader.removeCacheAd(adSceneId);
    }
}
