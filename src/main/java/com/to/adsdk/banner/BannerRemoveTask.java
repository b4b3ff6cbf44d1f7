/*
 * Posted with a delay by BannerAdWrap.destroy; it logs the removal and passes the business
 * listener ad info built without platform details.
 */
package com.to.adsdk.banner;

import com.to.base.common.TLog;

class BannerRemoveTask implements Runnable {
    final BannerAdWrap bannerAd;

    BannerRemoveTask(BannerAdWrap bannerAd) {
        this.bannerAd = bannerAd;
    }

    @Override
    public void run() {
        TLog.i("ToSdk", "ATBannerAdWrap", "onBannerRemoved", bannerAd.placementId);
        bannerAd.adListener.onBannerDestroy(bannerAd.convertAdInfo(null));
    }
}
