/*
 * Forwards reward video preload events to the cash preload listener held by the ad manager
 * singleton. Loaded, request and failure events are passed on when that listener is set and
 * dropped when it is null. The loaded event passes only the ad info, not the ad object.
 */
package com.to.withdraw.helper;

import com.to.ad.ToAdError;
import com.to.ad.ToAdInfo;
import com.to.ad.ToAdManager;
import com.to.ad.rewardvideo.ToPreloadRewardVideoListener;
import com.to.ad.rewardvideo.ToRewardVideoAd2;

final class PreloadListenerDelegate implements ToPreloadRewardVideoListener {
    @Override
    public void onRewardedVideoAdLoaded(ToRewardVideoAd2 ad, ToAdInfo adInfo) {
        if (ToAdManager.getInstance().getToPreloadCashRewardVideoListener() != null) {
            ToAdManager.getInstance().getToPreloadCashRewardVideoListener().onRewardedVideoAdLoaded(adInfo);
        }
    }

    @Override
    public void onRewardedVideoAdRequest(ToAdInfo adInfo) {
        if (ToAdManager.getInstance().getToPreloadCashRewardVideoListener() != null) {
            ToAdManager.getInstance().getToPreloadCashRewardVideoListener().onRewardedVideoAdRequest(adInfo);
        }
    }

    @Override
    public void onRewardedVideoAdFailed(ToAdError error, ToAdInfo adInfo) {
        if (ToAdManager.getInstance().getToPreloadCashRewardVideoListener() != null) {
            ToAdManager.getInstance().getToPreloadCashRewardVideoListener().onRewardedVideoAdFailed(error, adInfo);
        }
    }
}
