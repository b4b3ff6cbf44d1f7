/*
 * Tracks the interstitial ad on the reward result activity. A loaded ad is stored on the activity,
 * and goNext runs once at least one second has passed since the activity's start time. That
 * happens either at once or through a delayed task posted on the ad container. Failure and close
 * both clear the activity's interstitialDisplayed flag.
 */
package com.to.withdraw.external;

import com.to.ad.ToAdError;
import com.to.ad.ToAdInfo;
import com.to.ad.interstitial.ToInterstitialAd;
import com.to.ad.interstitial.ToInterstitialListener;
import com.to.base.common.TLog;

class ResultInterstitialListener extends ToInterstitialListener {
    final ToExternalRewardResultActivity activity;

    ResultInterstitialListener(ToExternalRewardResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInterstitialAdLoaded(ToInterstitialAd ad, ToAdInfo toAdInfo, boolean iscache){
        super.onInterstitialAdLoaded(ad, toAdInfo, iscache);
        activity.interstitialAd = ad;
        long delta = System.currentTimeMillis() - activity.startTime;
        TLog.d("ExternalPopupManager", "onInterstitialAdLoaded", delta);
        final long MIN_INTERVAL = 1000;
        // Example: a load 400 ms after start posts the task with a 600 ms delay, while a load 1500
        // ms after start calls goNext immediately.
        if (delta >= MIN_INTERVAL) {
            activity.goNext();
        } else {
            activity.adContainer.postDelayed(new ResultDelayedShowTask(this), MIN_INTERVAL - delta);
        }
    }

    @Override
    public void onInterstitialAdFailed(ToAdError error, ToAdInfo toAdInfo){
        super.onInterstitialAdFailed(error, toAdInfo);
        activity.interstitialDisplayed = false;
    }

    @Override
    public void onInterstitialAdClose(ToAdInfo toAdInfo){
        super.onInterstitialAdClose(toAdInfo);
        activity.interstitialDisplayed = false;
    }

    @Override
    public void onInterstitialAdShow(ToAdInfo toAdInfo){
        super.onInterstitialAdShow(toAdInfo);
    }
}
