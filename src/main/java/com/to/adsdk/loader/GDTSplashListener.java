/*
 * Turns splash SDK events into SplashAdListener calls, building a fresh info object for each event
 * from the stored trace id, placement id and scene. Dots are sent for click, load, show and no-ad,
 * all with type "10". When no ad is returned and advance() is set, the request is passed to
 * AdManager.showSplash with the same activity and containers; otherwise the caller gets the SDK
 * error.
 */
package com.to.adsdk.loader;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;
import com.to.ad.ToAdError;
import com.to.adsdk.AdConfig;
import com.to.adsdk.AdManager;
import com.to.adsdk.listener.SplashAdListener;
import com.to.base.common.TLog;

class GDTSplashListener implements SplashADListener {
    final SplashAdListener listener;
    final String adTraceId;
    final String adPlatformAdId;
    final String adScene;
    final AdConfig adParams;
    final Activity activity;
    /**
     * Holds the skipContainer passed by GDTAdLoader.loadSplashAd; adContainer holds
     * bottomContainer.
     */
    final View adView;
    final ViewGroup adContainer;
    final GDTAdLoader outer;

    GDTSplashListener(GDTAdLoader outer, SplashAdListener listener,
                      final String adTraceId,
                      final String adPlatformAdId,
                      final String adScene,
                      final AdConfig adParams,
                      Activity activity,
                      View adView,
                      ViewGroup adContainer) {
        this.outer = outer;
        this.listener = listener;
        this.adTraceId = adTraceId;
        this.adPlatformAdId = adPlatformAdId;
        this.adScene = adScene;
        this.adParams = adParams;
        this.activity = activity;
        this.adView = adView;
        this.adContainer = adContainer;
    }

    @Override
    public void onADClicked() {
        TLog.d("ToSdk", "GDTAdLoader", "onADClicked");
        if (listener != null) {
            listener.onAdClicked(GDTAdLoader.buildAdInfo(adTraceId, adPlatformAdId,
                    adScene));
        }
        outer.reportDot("9000000042", "10", adParams);
    }

    /**
     * Dismissal is forwarded without a dot.
     */
    @Override
    public void onADDismissed() {
        TLog.d("ToSdk", "GDTAdLoader", "onADDismissed");
        if (listener != null) {
            listener.onAdDismissed(GDTAdLoader.buildAdInfo(adTraceId, adPlatformAdId,
                    adScene));
        }
    }

    /**
     * Exposure and tick events are only logged and never reach the caller.
     */
    @Override
    public void onADExposure() {
        TLog.d("ToSdk", "GDTAdLoader", "onADExposure");
    }

    /**
     * The ad object is passed as null, because the SDK has already been told to show the splash in
     * the container. expireTimestamp is only logged.
     */
    @Override
    public void onADLoaded(long expireTimestamp) {
        TLog.d("ToSdk", "GDTAdLoader", "onADLoaded", expireTimestamp);
        if (listener != null) {
            listener.onAdLoaded(null, GDTAdLoader.buildAdInfo(adTraceId,
                    adPlatformAdId,
                    adScene), false);
        }
        outer.reportDot("9000000039", "10", adParams);
    }

    /**
     * Presentation is reported to the caller as onAdShown and sends the show dot.
     */
    @Override
    public void onADPresent() {
        TLog.d("ToSdk", "GDTAdLoader", "onADPresent");
        if (listener != null) {
            listener.onAdShown(GDTAdLoader.buildAdInfo(adTraceId,
                    adPlatformAdId,
                    adScene));
        }
        outer.reportDot("9000000041", "10", adParams);
    }

    @Override
    public void onADTick(long millisUntilFinished) {
        TLog.d("ToSdk", "GDTAdLoader", "onADTick", millisUntilFinished);
    }

    /**
     * The no-ad dot is sent before either branch. The fallback gets the views in the same order
     * that loadSplashAd received them.
     */
    @Override
    public void onNoAD(AdError adError) {
        TLog.d("ToSdk", "GDTAdLoader", "onNoAD", adError.getErrorCode(),
                adError.getErrorMsg());
        outer.reportDot("9000000040", "10", adParams);
        if (adParams.advance()) {
            AdManager.getInstance().showSplash(activity, adParams, adView,
                    adContainer, listener);
        } else {
            if (listener != null && adError != null) {
                listener.onAdError(new ToAdError(String.valueOf(adError.getErrorCode()),
                        adError.getErrorMsg()), GDTAdLoader.buildAdInfo(adTraceId,
                        adPlatformAdId,
                        adScene));
            }
        }
    }
}
