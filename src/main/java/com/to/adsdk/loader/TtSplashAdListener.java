/*
 * Handles the TT SDK's splash load events for one request and shows the ad by putting its splash
 * view into the given container. A loaded ad is first reported to the callback, wrapped in a
 * TtSplashAdWrapper that also receives the callback. A success dot with ad type "10" is then sent,
 * and only after that is the view attached. Errors and timeouts both send a failure dot. Only
 * onError can fall back to AdManager.showSplash when advance() is true; a timeout goes straight to
 * the callback with -9999. The @MainThread marks show that these callbacks expect the main thread,
 * where view changes are allowed.
 */
package com.to.adsdk.loader;

import android.app.Activity;
import android.support.annotation.MainThread;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.to.ad.ToAdError;
import com.to.adsdk.AdConfig;
import com.to.adsdk.AdManager;
import com.to.adsdk.ads.TtSplashAdWrapper;
import com.to.adsdk.listener.SplashAdListener;
import com.to.base.common.TLog;

class TtSplashAdListener implements TTAdNative.SplashAdListener {
    final AdInfoFactory2 loader;
    final String codeId;
    final AdConfig config;
    final Activity activity;
    final View view;
    final ViewGroup container;
    final SplashAdListener callback;
    final String traceId;
    final String adScene;

    TtSplashAdListener(AdInfoFactory2 adLoader, String codeId, AdConfig config, Activity activity,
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

    @MainThread
    @Override
    public void onError(int errCode, String msg) {
        TLog.e("ToSdk", "TTAdLoader", "loadSplashAd onAdError",
                errCode, msg, codeId);

        // The failure dot is sent on both branches, before the fallback shows a splash through
        // AdManager.
        loader.reportAdDot("9000000040", "10", config);

        if (config.advance()) {
            AdManager.getInstance().showSplash(activity, config, view, container, callback);
        } else if (callback != null) {
            callback.onAdError(
                    new ToAdError(String.valueOf(errCode), msg),
                    AdInfoFactory2.buildAdInfo(traceId, codeId, adScene)
            );
        }
    }

    @MainThread
    @Override
    public void onSplashAdLoad(TTSplashAd ad) {
        TLog.i("ToSdk", "TTAdLoader", "loadSplashAd onSplashAdLoad");
        if (callback != null) {
            callback.onAdLoaded(
                    new TtSplashAdWrapper(config, ad, callback),
                    AdInfoFactory2.buildAdInfo(traceId, codeId, adScene),
                    false
            );
        }

        loader.reportAdDot("9000000039", "10", config);

        View adView = ad.getSplashView();
        // Both the container and the splash view must be non-null, and clearing the container
        // first leaves the ad view as its only child. If either one is missing, the callback gets
        // -9994 after it has already seen onAdLoaded.
        if (container != null && adView != null) {
            container.removeAllViews();
            container.addView(adView);
        } else if (callback != null) {
            callback.onAdError(
                    new ToAdError(String.valueOf(-9994), "ad view is null"),
                    AdInfoFactory2.buildAdInfo(traceId, codeId, adScene)
            );
        }
    }

    @MainThread
    @Override
    public void onTimeout() {
        TLog.e("ToSdk", "TTAdLoader", "loadSplashAd onTimeout");
        // A timeout reaches the callback before its dot, the reverse of onError's order, and it
        // never uses the AdManager fallback.
        if (callback != null) {
            callback.onAdError(
                    new ToAdError(String.valueOf(-9999), "time out"),
                    AdInfoFactory2.buildAdInfo(traceId, codeId, adScene)
            );
        }
        loader.reportAdDot("9000000040", "10", config);
    }
}
