/*
 * Callbacks for an interstitial load: onAdLoaded delivers the ad, a ToAdInfo and whether the ad
 * came from cache, and onAdFailed delivers the error with its ToAdInfo.
 */
package com.to.adsdk.listener;

import com.to.ad.ToAdError;
import com.to.ad.ToAdInfo;
import com.to.adsdk.interstitial.BaseInterstitialAd;

public interface InterstitialAdListener {
    /**
     * 请求广告
     */
    void onAdRequest(ToAdInfo adInfo);

    /**
     * 广告加载完成
     */
    void onAdLoaded(BaseInterstitialAd interstitialAd, ToAdInfo adInfo, boolean fromCache);

    /**
     * 广告加载失败
     * @param error 失败信息
     */
    void onAdFailed(ToAdError error, ToAdInfo adInfo);
}
