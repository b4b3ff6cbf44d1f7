/*
 * Routes NativeExpressAD callbacks into a GdtNativeExpressAd. On load, the first view is stored on
 * the ad and success goes to the ad's callback. A no-ad result either falls back to another load
 * or fails. Load, no-ad, exposure and click each send a tracking action through the ad's
 * reportAction, while the overlay, close, left-application and render callbacks only log.
 */
package com.to.adsdk.nativead;

import android.app.Activity;

import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;
import com.to.ad.ToAdError;
import com.to.adsdk.AdConfig;
import com.to.adsdk.AdManager;
import com.to.adsdk.listener.AdLoadCallback;
import com.to.base.common.TLog;

import java.util.List;

class GdtNativeListener implements NativeExpressAD.NativeExpressADListener {
    final GdtNativeExpressAd nativeAd;
    final AdConfig adParams;
    final Activity activity;
    final AdLoadCallback callback;

    /**
     * Two callbacks are in play: the ad's own callback gets success and the fallback load, while
     * this constructor's callback gets only the failure when no fallback happens.
     */
    GdtNativeListener(GdtNativeExpressAd nativeAd, AdConfig adParams, Activity activity, AdLoadCallback callback) {
        this.nativeAd = nativeAd;
        this.adParams = adParams;
        this.activity = activity;
        this.callback = callback;
    }

    /**
     * 广告点击
     */
    @Override
    public void onADClicked(NativeExpressADView nativeExpressADView) {
        TLog.d("ToSdk","GDTNativeAdWrap", "onADClicked");
        // The listener is notified only when it is set, but the click action is reported either
        // way.
        if (nativeAd.listener != null) nativeAd.listener.onAdClicked(nativeExpressADView);
        nativeAd.reportAction("9000000042");
    }

    @Override
    public void onADCloseOverlay(NativeExpressADView nativeExpressADView) {
        TLog.d("ToSdk","GDTNativeAdWrap", "onADCloseOverlay");
    }

    @Override
    public void onADClosed(NativeExpressADView nativeExpressADView) {
        TLog.d("ToSdk","GDTNativeAdWrap", "onADClosed");
    }

    /**
     * 广告曝光
     */
    @Override
    public void onADExposure(NativeExpressADView nativeExpressADView) {
        TLog.d("ToSdk","GDTNativeAdWrap", "onADExposure");
        nativeAd.reportAction("9000000041");
    }

    @Override
    public void onADLeftApplication(NativeExpressADView nativeExpressADView) {
        TLog.d("ToSdk","GDTNativeAdWrap", "onADLeftApplication");
    }

    @Override
    public void onADLoaded(List<NativeExpressADView> list) {
        TLog.d("ToSdk","GDTNativeAdWrap", "onADLoaded");
        // A null or empty list leaves the earlier nativeAdView, possibly null, in place while
        // success is still reported.
        if (list != null && !list.isEmpty()) nativeAd.nativeAdView = list.get(0);
        if (nativeAd.callback != null) nativeAd.callback.onLoadSucceeded(nativeAd);
        nativeAd.reportAction("9000000039");
    }

    @Override
    public void onADOpenOverlay(NativeExpressADView nativeExpressADView) {
        TLog.d("ToSdk","GDTNativeAdWrap", "onADOpenOverlay");
    }

    @Override
    public void onNoAD(AdError adError) {
        TLog.d("ToSdk","GDTNativeAdWrap", "onNoAD");
        // The no-ad action is always reported before the code decides between fallback and
        // failure.
        nativeAd.reportAction("9000000040");
        // With adConfig and advance() set, loading falls back through AdManager with the ad's
        // callback; otherwise this listener's callback gets the GDT error code and message.
        if (nativeAd.adConfig != null && adParams.advance()) {
            AdManager.getInstance().loadNativeAd(activity, adParams, nativeAd.callback);
        } else {
            // The numeric error code is turned into a string, so code 102 becomes "102", paired
            // with the SDK's message.
            if (callback != null)
                callback.onLoadFailed(new ToAdError(String.valueOf(adError.getErrorCode()), adError.getErrorMsg()));
        }
    }

    @Override
    public void onRenderFail(NativeExpressADView nativeExpressADView) {
        TLog.d("ToSdk","GDTNativeAdWrap", "onRenderFail");
    }

    @Override
    public void onRenderSuccess(NativeExpressADView nativeExpressADView) {
        TLog.d("ToSdk","GDTNativeAdWrap", "onRenderSuccess");
    }
}
