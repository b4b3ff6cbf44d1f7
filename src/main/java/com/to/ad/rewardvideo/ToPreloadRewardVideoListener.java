/*
 * Callback contract for reward video preloads. It covers only request, load and failure, and its
 * load method has no fromCache flag.
 */
package com.to.ad.rewardvideo;

import com.to.ad.ToAdError;
import com.to.ad.ToAdInfo;

/**
 * 激励视频广告预加载监听器
 */
public interface ToPreloadRewardVideoListener {
    void onRewardedVideoAdRequest(ToAdInfo adInfo);

    void onRewardedVideoAdLoaded(ToRewardVideoAd2 ad, ToAdInfo adInfo);

    void onRewardedVideoAdFailed(ToAdError error, ToAdInfo adInfo);
}
