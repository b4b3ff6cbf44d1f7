/*
 * Callback contract for interstitial preloads. It is narrower than ToInterstitialListener,
 * covering only request, load and failure, and its load method has no fromCache flag.
 */
package com.to.ad.interstitial;

import com.to.ad.ToAdError;
import com.to.ad.ToAdInfo;

/**
 * 插屏广告预加载监听器
 */
public interface ToPreloadInterstitialListener {
    void onInterstitialAdRequest(ToAdInfo adInfo);

    void onInterstitialAdLoaded(ToInterstitialAd ad, ToAdInfo adInfo);

    void onInterstitialAdFailed(ToAdError error, ToAdInfo adInfo);
}
