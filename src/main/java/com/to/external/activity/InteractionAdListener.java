/*
 * Drives the interaction activity through an interstitial ad's life cycle. Once loaded, the ad is
 * shown over that activity and the scene's count for this ad type is adjusted; a failed load or a
 * closed ad finishes the activity. Show and click events are each reported as a dot action, using
 * action ids 9000000049 and 9000000050, tagged with the activity's trigger scene and the
 * interstitial type name.
 */
package com.to.external.activity;

import android.os.Handler;
import android.os.Looper;

import com.to.ad.ToAdError;
import com.to.ad.ToAdInfo;
import com.to.ad.interstitial.ToInterstitialAd;
import com.to.ad.interstitial.ToInterstitialListener;
import com.to.base.network2.DotActionParams;
import com.to.base.network2.WithdrawApi;
import com.to.external.AdType;
import com.to.external.ExternalAdManager;

class InteractionAdListener extends ToInterstitialListener  {

    final ToExternalInteractionActivity activity;

    InteractionAdListener(ToExternalInteractionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInterstitialAdLoaded(ToInterstitialAd ad, ToAdInfo adInfo, boolean isTimeout) {
        super.onInterstitialAdLoaded(ad, adInfo, isTimeout);
        // Loading leads straight to display, with the host activity as the context the ad is shown
        // over.
        ad.show(activity);
        // Passes -1 for the current trigger scene and the interaction type only after show has
        // been called, so a failed load leaves the count untouched.
        ExternalAdManager.getInstance().updateAdCounts(activity.triggerScene, AdType.INTERACTION_AD, -1);
        new Handler(Looper.getMainLooper()).postDelayed(new DelayedCloseTask(this), 500);
    }

    @Override
    public void onInterstitialAdFailed(ToAdError adError, ToAdInfo adInfo) {
        super.onInterstitialAdFailed(adError, adInfo);
        // With no ad to display, the host activity is closed rather than left empty.
        activity.finish();
    }

    @Override
    public void onInterstitialAdShow(ToAdInfo adInfo) {
        super.onInterstitialAdShow(adInfo);
        // AD下发渠道
        WithdrawApi.reportDotAction("", new DotActionParams.Builder()
                .setActionId("9000000049")
                .setScene(activity.triggerScene)
                .setSource(AdType.INTERACTION_AD.getName())
                .build(), null);
    }

    @Override
    public void onInterstitialAdClicked(ToAdInfo adInfo) {
        super.onInterstitialAdClicked(adInfo);
        // AD点击渠道
        WithdrawApi.reportDotAction("", new DotActionParams.Builder()
                .setActionId("9000000050")
                .setScene(activity.triggerScene)
                .setSource(AdType.INTERACTION_AD.getName())
                .build(), null);
    }

    @Override
    public void onInterstitialAdClose(ToAdInfo adInfo) {
        super.onInterstitialAdClose(adInfo);
        // Closing the ad also ends the host activity.
        activity.finish();
    }
}
