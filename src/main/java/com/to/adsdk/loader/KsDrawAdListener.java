/*
 * Receives the KS SDK's draw-ad load result for one request started by KsAdLoader.loadDrawVideoAd
 * and forwards it to the caller's AdLoadListener. The constructor captures the request's loader,
 * config, activity and ids. Each callback uses them to label its result with loader.buildAdInfo
 * and to send a dot with ad type "15". A loaded ad is wrapped in KsDrawVideoAdWrap. An error falls
 * back to AdManager when advance() is true, and otherwise reaches the callback with the SDK's own
 * code and message.
 */
package com.to.adsdk.loader;

import android.app.Activity;
import android.support.annotation.Nullable;

import com.kwad.sdk.api.KsDrawAd;
import com.kwad.sdk.api.KsLoadManager;
import com.to.ad.ToAdError;
import com.to.adsdk.AdConfig;
import com.to.adsdk.AdManager;
import com.to.adsdk.drawvideo.KsDrawVideoAdWrap;
import com.to.adsdk.listener.AdLoadListener;
import com.to.base.common.TLog;

import java.util.List;

class KsDrawAdListener implements KsLoadManager.DrawAdListener {
    final KsAdLoader loader;
    final String codeId;
    final AdConfig config;
    final Activity activity;
    final AdLoadListener callback;
    final String traceId;
    final String adScene;

    KsDrawAdListener(KsAdLoader adLoader, String codeId, AdConfig config, Activity activity,
             AdLoadListener callback, String traceId, String adScene) {
        this.loader = adLoader;
        this.codeId = codeId;
        this.config = config;
        this.activity = activity;
        this.callback = callback;
        this.traceId = traceId;
        this.adScene = adScene;
    }

    @Override
    public void onDrawAdLoad(@Nullable List<KsDrawAd> list) {
        TLog.i("ToSdk", "KSAdLoader", "onDrawAdLoad", codeId);

        // Only the first ad is used. A null or empty list gives null, which fails with -9996 and
        // sends no dot.
        KsDrawAd ksDrawAd = (list != null && !list.isEmpty()) ? list.get(0) : null;

        if (ksDrawAd == null) {
            if (callback != null) {
                callback.onAdError(
                        new ToAdError(String.valueOf(-9996), "ad is empty"),
                        loader.buildAdInfo(traceId, codeId, adScene)
                );
            }
            return;
        }

        // The success dot is sent before onAdReady, so it goes out even when the callback is null.
        loader.reportAdDot("9000000039", "15", config);

        if (callback != null) {
            callback.onAdReady(new KsDrawVideoAdWrap(ksDrawAd, config));
        }
    }

    @Override
    public void onError(int errCode, String msg) {
        TLog.i("ToSdk", "KSAdLoader", "loadDrawAd",
                "onError", errCode, msg, codeId);

        loader.reportAdDot("9000000040", "15", config);

        // In the fallback, AdManager receives the same callback, so the caller sees that load's
        // outcome rather than this error.
        if (config.advance()) {
            AdManager.getInstance().loadDrawVideoAd(activity, config, callback);
        } else if (callback != null) {
            callback.onAdError(
                    new ToAdError(String.valueOf(errCode), msg),
                    loader.buildAdInfo(traceId, codeId, adScene)
            );
        }
    }
}
