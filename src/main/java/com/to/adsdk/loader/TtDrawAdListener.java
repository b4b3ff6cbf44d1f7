/*
 * Receives the TT SDK's express-ad load result for a draw-video request and forwards it to the
 * caller's AdLoadListener, in the same way KsDrawAdListener does for KS. The loader instance is
 * used only to send dots with ad type "15". The ToAdInfo for callbacks comes from the static
 * AdInfoFactory2.buildAdInfo. A non-empty list yields a TtDrawVideoAdWrap around its first ad. An
 * error falls back to AdManager.loadDrawVideoAd when advance() is true, and otherwise reaches the
 * callback with the SDK's code and message.
 */
package com.to.adsdk.loader;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.to.ad.ToAdError;
import com.to.adsdk.AdConfig;
import com.to.adsdk.AdManager;
import com.to.adsdk.drawvideo.TtDrawVideoAdWrap;
import com.to.adsdk.listener.AdLoadListener;
import com.to.base.common.TLog;

import java.util.List;

class TtDrawAdListener implements TTAdNative.NativeExpressAdListener {
    final AdInfoFactory2 loader;
    final String codeId;
    final AdConfig config;
    final Activity activity;
    final AdLoadListener callback;
    final String traceId;
    final String adScene;

    TtDrawAdListener(AdInfoFactory2 adLoader, String codeId, AdConfig config, Activity activity,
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
    public void onError(int errCode, String msg) {
        TLog.e("ToSdk", "TTAdLoader", "loadDrawVideoAd onAdError", errCode, msg, codeId);

        // The failure dot is sent on both branches, before the fallback starts a new load.
        loader.reportAdDot("9000000040", "15", config);

        if (config.advance()) {
            // AdManager receives the same activity and callback, so the caller hears the
            // fallback's result instead of this error.
            AdManager.getInstance().loadDrawVideoAd(activity, config, callback);
        } else {
            if (callback != null) {
                callback.onAdError(
                        new ToAdError(String.valueOf(errCode), msg),
                        AdInfoFactory2.buildAdInfo(traceId, codeId, adScene)
                );
            }
        }
    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
        // Any ads after the first are dropped. A null or empty list fails with -9996 and sends no
        // dot.
        TTNativeExpressAd ad = (list != null && !list.isEmpty()) ? list.get(0) : null;

        if (ad == null) {
            if (callback != null) {
                callback.onAdError(
                        new ToAdError(String.valueOf(-9996), "ad is empty"),
                        AdInfoFactory2.buildAdInfo(traceId, codeId, adScene)
                );
            }
            return;
        }

        // The success dot comes before onAdReady, so it is sent even when the callback is null.
        loader.reportAdDot("9000000039", "15", config);

        if (callback != null) {
            callback.onAdReady(new TtDrawVideoAdWrap(ad, config));
        }
    }
}
