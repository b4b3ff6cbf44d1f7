/*
 * Interaction listener for a TT express interstitial. Each event is logged first and then passed
 * to the ToShowInterstitialListener: show, click and dismiss become show, click and close. Every
 * call carries the single ToAdInfo given at construction. Nothing here calls the interface's video
 * start or video end methods.
 */
package com.to.adsdk.interstitial;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.to.ad.ToAdError;
import com.to.ad.ToAdInfo;
import com.to.ad.interstitial.ToShowInterstitialListener;
import com.to.base.common.TLog;

/**
 * Tells the show listener of a TT interstitial its show, click, close and render failure.
 */
class TtInterstitialInteractionListener implements TTNativeExpressAd.AdInteractionListener {
    final ToShowInterstitialListener listener;
    /**
     * The same instance is passed to every callback; it is built once for the ad, not per event.
     */
    final ToAdInfo adInfo;

    TtInterstitialInteractionListener(ToShowInterstitialListener listener, ToAdInfo adInfo) {
        this.listener = listener;
        this.adInfo = adInfo;
    }

    @Override
    public void onAdClicked(View view, int type) {
        TLog.i("ToSdk", "TTInterstitialAd", "onAdClicked");
        if (listener != null) {
            listener.onInterstitialAdClicked(adInfo);
        }
    }

    @Override
    public void onAdShow(View view, int type) {
        TLog.i("ToSdk", "TTInterstitialAd", "onAdShow");
        if (listener != null) {
            listener.onInterstitialAdShow(adInfo);
        }
    }

    @Override
    public void onAdDismiss() {
        TLog.i("ToSdk", "TTInterstitialAd", "onAdDismiss");
        if (listener != null) {
            listener.onInterstitialAdClose(adInfo);
        }
    }

    @Override
    public void onRenderFail(View view, String msg, int code) {
        TLog.i("ToSdk", "TTInterstitialAd", "onRenderFail", msg, code);
        if (listener != null) {
            // A render failure is told as a video error. The int code becomes the error's string
            // code, so code 3 gives "3", and msg becomes its message.
            listener.onInterstitialAdVideoError(adInfo, new ToAdError(String.valueOf(code), msg));
        }
    }

    @Override
    public void onRenderSuccess(View view, float width, float height) {
        // Render success is only logged; the show listener hears of the ad through onAdShow
        // instead.
        TLog.i("ToSdk", "TTInterstitialAd", "onRenderSuccess", width, height);
    }
}
