/*
 * Handles the TT SDK's express-ad result for a native request and reports to an AdLoadCallback; it
 * is the express counterpart of TtFeedAdListener. A non-empty list gives a TtNativeExpressAd
 * around its first ad, followed by a dot with ad type "11". An error sends its failure dot first,
 * then falls back to AdManager or fails the callback with the SDK's code and message. That failure
 * carries no ToAdInfo, because onLoadFailed takes only the error.
 */
package com.to.adsdk.loader;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.to.ad.ToAdError;
import com.to.adsdk.AdConfig;
import com.to.adsdk.AdManager;
import com.to.adsdk.nativead.TtNativeExpressAd;
import com.to.adsdk.listener.AdLoadCallback;
import com.to.base.common.TLog;

import java.util.List;

class TtNativeAdListener implements TTAdNative.NativeExpressAdListener {
    final AdInfoFactory2 loader;
    final String codeId;
    final AdConfig config;
    final Activity activity;
    final AdLoadCallback callback;

    TtNativeAdListener(AdInfoFactory2 adLoader, String codeId, AdConfig config, Activity activity,
           AdLoadCallback callback) {
        this.loader = adLoader;
        this.codeId = codeId;
        this.config = config;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onError(int errCode, String msg) {
        TLog.e("ToSdk", "TTAdLoader", "loadNativeAd onAdError",
                errCode, msg, codeId);
        loader.reportAdDot("9000000040", "11", config);
        // With advance() true, the same callback is handed to AdManager.loadNativeAd instead of
        // being failed here.
        if (config.advance()) {
            AdManager.getInstance().loadNativeAd(activity, config, callback);
        } else if (callback != null) {
            callback.onLoadFailed(
                    new ToAdError(String.valueOf(errCode), msg)
            );
        }
    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
        // A null or empty list returns without any callback or dot, so neither outcome reaches the
        // caller.
        if (list == null || list.size() == 0) {
            return;
        }
        TLog.i("ToSdk", "TTAdLoader", "loadNativeAd onNativeAdLoad", codeId);
        final TTNativeExpressAd expressAd =  list.get(0);
        if (callback != null) {
            callback.onLoadSucceeded(new TtNativeExpressAd(config, expressAd));
        }
        // Sent only after onLoadSucceeded returns, and only for a non-empty list.
        loader.reportAdDot("9000000039", "11", config);
    }
}
