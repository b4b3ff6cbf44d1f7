/*
 * Maps the ad SDK's splash events for one request onto a SplashAdListener and reports dots for
 * load, show, click and failure. On a no-ad error, if advance() returns true, it calls
 * AdManager.showSplash again with the same activity, view and container, so the chain keeps the
 * same UI; otherwise the listener gets onAdError. A successful load calls onAdLoaded with a null
 * AdView and fromCache true.
 */
package com.to.adsdk.loader;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.splashad.api.ATSplashAdListener;
import com.to.ad.ToAdError;
import com.to.adsdk.AdConfig;
import com.to.adsdk.AdManager;
import com.to.adsdk.listener.SplashAdListener;
import com.to.base.common.TLog;

class AnythinkSplashListener implements ATSplashAdListener {
    final ATAdLoader loader;
    final SplashAdListener listener;
    final String adTraceId;
    final String adCodeId;
    final String adScene;
    final AdConfig adConfig;
    final Activity activity;
    final View view;
    final ViewGroup container;

    AnythinkSplashListener(ATAdLoader loader, SplashAdListener listener, String adTraceId, String adCodeId, String adScene, AdConfig adConfig, Activity activity, View view, ViewGroup container) {
        this.loader = loader;
        this.listener = listener;
        this.adTraceId = adTraceId;
        this.adCodeId = adCodeId;
        this.adScene = adScene;
        this.adConfig = adConfig;
        this.activity = activity;
        this.view = view;
        this.container = container;
    }

    @Override
    public void onAdClick(ATAdInfo atAdInfo) {
        TLog.i("ToSdk", "ATAdLoader", "onAdClick");
        // Click and show pass the SDK's ATAdInfo into both the info and the dot, while load and
        // failure pass null for it.
        if (listener != null) {
            listener.onAdClicked(ATAdLoader.buildAdInfo(adTraceId, adCodeId, adScene, atAdInfo));
        }
        ATAdLoader.reportDot("9000000042", "10", adConfig, atAdInfo);
    }

    @Override
    public void onAdDismiss(ATAdInfo atAdInfo) {
        // Dismissal is only forwarded to the listener; no dot is reported.
        TLog.i("ToSdk", "ATAdLoader", "onAdDismiss");
        if (listener != null) {
            listener.onAdDismissed(ATAdLoader.buildAdInfo(adTraceId, adCodeId, adScene, atAdInfo));
        }
    }

    @Override
    public void onAdLoaded() {
        TLog.i("ToSdk", "ATAdLoader", "onAdLoaded");
        if (listener != null) {
            listener.onAdLoaded(null, ATAdLoader.buildAdInfo(adTraceId, adCodeId, adScene, null), true);
        }
        ATAdLoader.reportDot("9000000039", "10", adConfig, null);
    }

    @Override
    public void onAdShow(ATAdInfo atAdInfo) {
        TLog.i("ToSdk", "ATAdLoader", "onAdShow");
        if (listener != null) {
            listener.onAdShown(ATAdLoader.buildAdInfo(adTraceId, adCodeId, adScene, atAdInfo));
        }
        ATAdLoader.reportDot("9000000041", "10", adConfig, atAdInfo);
    }

    @Override
    public void onAdTick(long millisUntilFinished) {
        // Ticks are only logged, not forwarded to the listener.
        TLog.i("ToSdk", "ATAdLoader", "onAdTick", millisUntilFinished);
    }

    @Override
    public void onNoAdError(AdError adError) {
        TLog.i("ToSdk", "ATAdLoader", "onNoAdError");
        ATAdLoader.reportDot("9000000040", "10", adConfig, null);
        if (adConfig.advance()) {
            // showSplash wraps this listener in a new ForwardingAdListener before the next loader
            // receives it.
            AdManager.getInstance().showSplash(activity, adConfig, view, container, listener);
        } else {
            // On the final failure the caller is told only when adError is non-null; a null error
            // ends the chain with just the dot.
            if (listener != null && adError != null) {
                listener.onAdError(new ToAdError(adError), ATAdLoader.buildAdInfo(adTraceId, adCodeId, adScene, null));
            }
        }
    }
}
