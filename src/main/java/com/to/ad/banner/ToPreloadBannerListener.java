/*
 * Preload callbacks: a loaded banner with its info, or an error with the ad info.
 */
package com.to.ad.banner;

import com.to.ad.ToAdError;
import com.to.ad.ToAdInfo;

public interface ToPreloadBannerListener {
    void onBannerLoaded(ToBannerAd toBannerAd, ToAdInfo adInfo);

    void onBannerFailed(ToAdError errorCode, ToAdInfo adInfo);
}
