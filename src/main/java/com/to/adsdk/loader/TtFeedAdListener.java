/*
 * Handles the TT SDK's feed-ad result for a native request and reports to an AdLoadCallback, which
 * takes only a ToAdError on failure and a native ad on success. The first ad of the list is
 * wrapped in TtNativeFeedAd together with the config and activity. Errors send a dot with ad type
 * "11" and then fall back to AdManager.loadNativeAd when advance() is true, or fail the callback.
 */
package com.to.adsdk.loader;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.to.ad.ToAdError;
import com.to.adsdk.AdConfig;
import com.to.adsdk.AdManager;
import com.to.adsdk.nativead.TtNativeFeedAd;
import com.to.adsdk.listener.AdLoadCallback;
import com.to.base.common.TLog;

import java.util.List;

class TtFeedAdListener implements TTAdNative.FeedAdListener {
    final AdInfoFactory2 loader;
    final String codeId;
    final AdConfig config;
    final Activity activity;
    final AdLoadCallback callback;

    TtFeedAdListener(AdInfoFactory2 adLoader, String codeId, AdConfig config, Activity activity, AdLoadCallback callback) {
        this.loader = adLoader;
        this.codeId = codeId;
        this.config = config;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onError(int errCode, String msg) {
        TLog.e("ToSdk", "TTAdLoader", "loadNativeAd onAdError", errCode, msg, codeId);
        loader.reportAdDot("9000000040", "11", config);

        // The fallback reuses the same callback, so the caller's next event comes from AdManager's
        // load.
        if (config.advance()) {
            AdManager.getInstance().loadNativeAd(activity, config, callback);
        } else if (callback != null) {
            callback.onLoadFailed(
                    new ToAdError(String.valueOf(errCode), msg)
            );
        }
    }

    @Override
    public void onFeedAdLoad(List<TTFeedAd> list) {
        // A null or empty list returns with no callback and no dot, so the caller gets neither
        // success nor failure for that load.
        if (list == null || list.isEmpty()) {
            return;
        }
        TTFeedAd ad = list.get(0);
        if (callback != null) {
            callback.onLoadSucceeded(new TtNativeFeedAd(config, activity, ad));
        }

        // The success dot follows the callback here, so it is sent only after onLoadSucceeded
        // returns.
        loader.reportAdDot("9000000039", "11", config);
    }
}
