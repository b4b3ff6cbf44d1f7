/*
 * Sits between the interstitial loader and the caller. On request, load and failure it first
 * reports a dot through AdManagerImpl.reportAdDot, with this load's AdConfig, the ad info and that
 * event's own action code. Only then does it call the matching caller method. Dots are sent even
 * when the listener is null.
 */
package ad.manager;

import com.to.ad.ToAdError;
import com.to.ad.ToAdInfo;
import com.to.ad.interstitial.ToInterstitialAd;
import com.to.ad.interstitial.ToInterstitialListener;
import com.to.adsdk.AdConfig;
import com.to.adsdk.interstitial.BaseInterstitialAd;
import com.to.adsdk.listener.InterstitialAdListener;

/**
 * Turns the loader's interstitial results into the caller's ToInterstitialListener calls, the
 * loaded ad wrapped in a ToInterstitialAd bound to that listener, and reports each with ad type
 * "13".
 */
class ToInterstitialAdProxyListener implements InterstitialAdListener {
    final AdManagerImpl impl;
    /**
     * Config of the load this listener was created for; it is sent with every dot.
     */
    final AdConfig config;
    final ToInterstitialListener listener;

    ToInterstitialAdProxyListener(AdManagerImpl impl, AdConfig config, ToInterstitialListener listener) {
        this.impl = impl;
        this.config = config;
        this.listener = listener;
    }

    @Override
    public void onAdRequest(ToAdInfo adInfo) {
        impl.reportAdDot("9000000038", "13", config, adInfo);
        if (listener != null) {
            listener.onInterstitialAdRequest(adInfo);
        }
    }

    @Override
    public void onAdLoaded(BaseInterstitialAd interstitialAd, ToAdInfo adInfo, boolean fromCache) {
        impl.reportAdDot("9000000039", "13", config, adInfo);
        if (listener != null) {
            // The wrapper is built with the same listener that receives this load call, and
            // fromCache is passed on unchanged.
            listener.onInterstitialAdLoaded(new ToInterstitialAd(interstitialAd, listener), adInfo, fromCache);
        }
    }

    @Override
    public void onAdFailed(ToAdError error, ToAdInfo adInfo) {
        // The dot goes out before the caller hears of the failure, so it is reported even if the
        // listener throws.
        impl.reportAdDot("9000000040", "13", config, adInfo);
        if (listener != null) {
            listener.onInterstitialAdFailed(error, adInfo);
        }
    }
}
