/*
 * Handles the KS SDK's splash load result for one request from KsAdLoader.loadSplashAd and puts
 * the ad on screen. On success it sends a dot and tells the caller's SplashAdListener that the ad
 * loaded. It then gets the ad's Fragment, tied to a KSSplashListener and a KSSplashState built
 * from this listener, and swaps it into the container. Errors, including a null ad, send a failure
 * dot. They then fall back to AdManager.showSplash when advance() is true, or reach the callback
 * with the SDK's code and message.
 */
package com.to.adsdk.loader;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;

import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.to.ad.ToAdError;
import com.to.adsdk.AdConfig;
import com.to.adsdk.AdManager;
import com.to.adsdk.listener.SplashAdListener;
import com.to.base.common.TLog;

class KsSplashAdListener implements KsLoadManager.SplashScreenAdListener {
    final KsAdLoader loader;
    final String codeId;
    final AdConfig config;
    final Activity activity;
    final View view;
    final ViewGroup container;
    final SplashAdListener callback;
    final String traceId;
    final String adScene;

    KsSplashAdListener(KsAdLoader adLoader, String codeId, AdConfig config, Activity activity,
               View view, ViewGroup container, SplashAdListener callback, String traceId, String adScene) {
        this.loader = adLoader;
        this.codeId = codeId;
        this.config = config;
        this.activity = activity;
        this.view = view;
        this.container = container;
        this.callback = callback;
        this.traceId = traceId;
        this.adScene = adScene;
    }

    @Override
    public void onError(int errCode, String msg) {
        TLog.e("ToSdk", "KSAdLoader", "loadSplashAd onError",
                errCode, msg, codeId);

        // Sends the failure dot with splash ad type "10" before deciding between the fallback and
        // the callback.
        loader.reportAdDot("9000000040", "10", config);

        if (config.advance()) {
            AdManager.getInstance().showSplash(activity, config, view, container, callback);
        } else if (callback != null) {
            callback.onAdError(
                    new ToAdError(String.valueOf(errCode), msg),
                    loader.buildAdInfo(traceId, codeId, adScene)
            );
        }
    }

    @Override
    public void onSplashScreenAdLoad(@Nullable KsSplashScreenAd splashScreenAd) {
        TLog.i("ToSdk", "KSAdLoader", "loadSplashAd onSplashScreenAdLoad");
        // No ad is a failed load.
        if (splashScreenAd == null) {
            // Routing through onError means a null ad also sends the failure dot and can fall back
            // to AdManager, using code -9998.
            onError(-9998, "splashScreenAd is null");
            return;
        }

        loader.reportAdDot("9000000039", "10", config);

        if (callback != null) {
            // onAdLoaded gets a null ad object and true as its last argument, whereas
            // TtSplashAdListener passes a wrapper and false.
            callback.onAdLoaded(
                    null,
                    loader.buildAdInfo(traceId, codeId, adScene),
                    true
            );
        }

        // The same state object is handed to the KSSplashListener that is passed to getFragment.
        KSSplashState state = new KSSplashState(this);
        Fragment fragment = splashScreenAd
                .getFragment(new KSSplashListener(this, state));
        // Only a FragmentActivity has the support FragmentManager needed here. For any other
        // activity the ad is only logged and never shown, although the callback has already seen
        // onAdLoaded.
        if (activity instanceof FragmentActivity) {
            // replace targets container.getId(), so the container must be non-null and have an id.
            // commitAllowingStateLoss lets the transaction run even after the activity has saved
            // its state, where commit would throw.
            TLog.i("ToSdk", "KSAdLoader", "loadSplashAd replace fragment");
            ((FragmentActivity) activity).getSupportFragmentManager()
                    .beginTransaction()
                    .replace(container.getId(), fragment)
                    .commitAllowingStateLoss();
        } else {
            TLog.e("ToSdk", "KSAdLoader", "loadSplashAd activity is not extend FragmentActivity");
        }
    }
}
