package com.to.ad.rewardvideo;

import com.to.ad.ToAdError;
import com.to.ad.ToAdInfo;

/**
 * Host observer of the cash reward video preloads; registered through
 * ToAdManager.registerToPreloadCashRewardVideoListener. It gets the ad info, not the ad.
 */
public interface ToPreloadCashRewardVideoListener {
    void onRewardedVideoAdRequest(ToAdInfo adInfo);

    void onRewardedVideoAdLoaded(ToAdInfo adInfo);

    void onRewardedVideoAdFailed(ToAdError error, ToAdInfo adInfo);
}
