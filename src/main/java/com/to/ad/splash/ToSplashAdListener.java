package com.to.ad.splash;

import com.to.ad.ToAdError;
import com.to.ad.ToAdInfo;

/**
 * Host observer of every splash ad; registered through ToAdManager.registerToSplashAdListener.
 * It gets each splash event after the page showing the splash.
 */
public interface ToSplashAdListener {
    void onAdRequest(ToAdInfo adInfo);

    void onAdLoaded(ToAdInfo adInfo);

    void onAdError(ToAdError error, ToAdInfo adInfo);

    void onAdShown(ToAdInfo adInfo);

    void onAdClicked(ToAdInfo adInfo);

    void onAdDismissed(ToAdInfo adInfo);

    void onAdCountdownFinished(ToAdInfo adInfo);
}
