/*
 * Handles the TT SDK's express-ad result for an interstitial request and reports to an
 * InterstitialAdListener, wrapping the first ad in TTInterstitialAd. Unlike the other TT listeners
 * here, it has no AdManager fallback. An error goes straight to the callback, when there is one,
 * with the SDK's code and message, and then a dot with ad type "13" is sent. It holds no activity,
 * since neither path uses one.
 */
package com.to.adsdk.loader;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.to.ad.ToAdError;
import com.to.adsdk.AdConfig;
import com.to.adsdk.interstitial.TTInterstitialAd;
import com.to.adsdk.listener.InterstitialAdListener;
import com.to.base.common.TLog;

import java.util.List;

class TtInteractionAdListener implements TTAdNative.NativeExpressAdListener {
    final AdInfoFactory2 loader;
    final String codeId;
    final InterstitialAdListener callback;
    final String traceId;
    final String adScene;
    final AdConfig config;

    TtInteractionAdListener(AdInfoFactory2 adLoader, String codeId, InterstitialAdListener callback,
                          String traceId, String adScene, AdConfig adConfig) {
        this.loader = adLoader;
        this.codeId = codeId;
        this.callback = callback;
        this.traceId = traceId;
        this.adScene = adScene;
        this.config = adConfig;
    }

    @Override
    public void onError(int errCode, String msg) {
        TLog.e("ToSdk", "TTAdLoader", "loadInteractionAd onAdError", errCode, msg, codeId);
        // Errors are never retried through AdManager here, whatever advance() returns.
        if (callback != null) {
            callback.onAdFailed(
                    new ToAdError(String.valueOf(errCode), msg),
                    AdInfoFactory2.buildAdInfo(traceId, codeId, adScene)
            );
        }

        loader.reportAdDot("9000000040", "13", config);
    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
        // A null or empty list returns with no callback and no dot.
        if (list == null || list.size() == 0) {
            return;
        }
        TLog.i("ToSdk", "TTAdLoader", "loadInteractionAd onNativeExpressAdLoad", codeId);
        final TTNativeExpressAd ad =  list.get(0);
        if (callback != null) {
            // The ToAdInfo comes from the static AdInfoFactory2.buildAdInfo, while the dot below
            // goes through the loader instance.
            callback.onAdLoaded(new TTInterstitialAd(config, ad),
                    AdInfoFactory2.buildAdInfo(traceId, codeId, adScene), false);
        }

        loader.reportAdDot("9000000039", "13", config);
    }
}
