/*
 * Wraps a template ad from the com.bytedance SDK. The first show binds the interaction listener,
 * plus a download listener for download ads, and starts rendering. The rendered view comes back
 * through TtExpressInteractionListener, which stores it in adView and notifies the listener, and
 * later show calls reuse that view. The helper listeners read listener, adView and downloadStarted
 * directly.
 */
package com.to.adsdk.nativead;

import android.app.Activity;
import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.to.adsdk.AdConfig;
import com.to.tosdk.ToSdkAdDot;
import com.to.tosdk.ToSdkDotHelper;

public class TtNativeExpressAd extends BaseNativeAd {

    private TTNativeExpressAd ttExpressAd;
    NativeAdListener listener;
    View adView;
    boolean downloadStarted;

    public TtNativeExpressAd(AdConfig adConfig, TTNativeExpressAd expressAd) {
        super(adConfig);
        ttExpressAd = expressAd;
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void show(Activity activity, final NativeAdListener listener) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // The listener is replaced on every show, so render, click and error callbacks go to the
        // most recent caller.
        this.listener = listener;
        // If a render failed and adView is still null, the next show binds listeners and renders
        // again.
        if (adView == null) {
            bindInteraction(ttExpressAd);
            ttExpressAd.render();
        } else {
            // 使用缓存的广告
            if (this.listener != null) {
                this.listener.onAdRendered(adView, layoutId);
            }
        }
    }

    @Override
    public void destroy() {
        if (ttExpressAd != null) {
            ttExpressAd.destroy();
        }
    }

    private void bindInteraction(final TTNativeExpressAd ad) {
        ad.setExpressInteractionListener(new TtExpressInteractionListener(this));
        // 4: 下载类广告
        if (ad.getInteractionType() != 4) {
            return;
        }
        ad.setDownloadListener(new TtExpressDownloadListener(this));
    }

    void reportAction(String action) {
        ToSdkAdDot adDot = new ToSdkAdDot.Builder()
                .adTraceId(getTraceId())
                .adAction(action)
                .adType("11")
                .adSource("15")
                .adSourceAdId(getSourceAdId())
                .adSceneId(getSceneId())
                .adScene(getScene())
                .build();
        ToSdkDotHelper.adDot(adDot);
    }

}
