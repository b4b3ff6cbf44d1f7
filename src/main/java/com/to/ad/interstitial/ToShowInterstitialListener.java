/*
 * Callback contract for an interstitial's show phase, holding the display, click, close and video
 * events that the preload interface leaves out. Each method takes the ad info, and only the video
 * error adds a ToAdError.
 */
package com.to.ad.interstitial;

import com.to.ad.ToAdError;
import com.to.ad.ToAdInfo;

/**
 * 插屏广告展示回调
 */
public interface ToShowInterstitialListener {
    void onInterstitialAdShow(ToAdInfo adInfo);

    void onInterstitialAdClicked(ToAdInfo adInfo);

    void onInterstitialAdClose(ToAdInfo adInfo);

    void onInterstitialAdVideoStart(ToAdInfo adInfo);

    void onInterstitialAdVideoEnd(ToAdInfo adInfo);

    void onInterstitialAdVideoError(ToAdInfo adInfo, ToAdError error);
}
