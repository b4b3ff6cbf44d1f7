/*
 * Interstitial variant that never displays an ad: show reports a close at once, built from the
 * trace id and scene, so the caller carries on as if the ad had been dismissed.
 */
package com.to.adsdk.interstitial;

import android.app.Activity;

import com.to.ad.interstitial.ToShowInterstitialListener;
import com.to.adsdk.AdConfig;
import com.to.adsdk.loader.AdInfoFactory;

/**
 * <pre>
 *     desc  : 关闭策略的插屏广告 立马关闭
 * </pre>
 */
public class ImmediateCloseInterstitialAd extends BaseInterstitialAd {
    public ImmediateCloseInterstitialAd(AdConfig params) {
        super(params);
    }

    @Override
    public void show(Activity activity, ToShowInterstitialListener listener) {
        // With a null listener show does nothing at all.
        if (listener != null) {
            listener.onInterstitialAdClose(AdInfoFactory.createAdInfo(getTraceId(), getScene()));
        }
    }

}
