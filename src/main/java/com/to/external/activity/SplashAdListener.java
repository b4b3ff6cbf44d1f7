package com.to.external.activity;

import android.os.Message;
import android.view.View;

import com.to.ad.ToAdError;
import com.to.ad.ToAdInfo;
import com.to.adsdk.ads.AdView;
import com.to.external.AdType;
import com.to.base.network2.DotActionParams;
import com.to.base.network2.WithdrawApi;

/**
 * Splash ad callbacks for ToExternalSplashAdActivity. Both countdown end and dismiss close the ad.
 */
class SplashAdListener implements com.to.adsdk.listener.SplashAdListener {
    final ToExternalSplashAdActivity activity;

    SplashAdListener(ToExternalSplashAdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(AdView adView, ToAdInfo adInfo, boolean fromCache) {
        // Holds whether the ad came from the cache. Only an ad that was not cached shows the
        // countdown view.
        activity.isCachedAd = fromCache;
    }

    @Override
    public void onAdRequest(ToAdInfo adInfo) {

    }

    @Override
    public void onAdCountdownFinished(ToAdInfo adInfo) {
        activity.closeAd();
    }

    @Override
    public void onAdShown(ToAdInfo adInfo) {
        if (!activity.isCachedAd) {
            activity.countDownView.setVisibility(View.VISIBLE);
            activity.countDownView.start();
        } else {
            activity.countDownView.setVisibility(View.GONE);
        }
        // AD视图渲染渠道
        WithdrawApi.reportDotAction("", new DotActionParams.Builder()
                .setActionId("9000000049")
                .setScene(activity.triggerScene)
                .setSource(AdType.SPLASH_AD.getName())
                .build(), null);
    }

    @Override
    public void onAdClicked(ToAdInfo adInfo) {
        // A click makes the activity close once the user comes back.
        activity.adClicked = true;
        // AD点击渠道
        WithdrawApi.reportDotAction("", new DotActionParams.Builder()
                .setActionId("9000000050")
                .setScene(activity.triggerScene)
                .setSource(AdType.SPLASH_AD.getName())
                .build(), null);
    }


    @Override
    public void onAdDismissed(ToAdInfo adInfo) {
        activity.closeAd();
    }

    @Override
    public void onAdError(ToAdError adError, ToAdInfo adInfo) {
        //容错处理
        Message message = new Message();
        // On error, MSG_CLOSE is sent to the activity's handler after 2000 ms. The activity is
        // not closed at once.
        message.what = ToExternalSplashAdActivity.MSG_CLOSE;
        activity.mHandler.sendMessageDelayed(message, 2000);
    }
}
