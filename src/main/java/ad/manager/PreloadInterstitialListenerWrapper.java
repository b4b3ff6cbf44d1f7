/*
 * Adapts the full ToInterstitialListener to the three-method preload interface. Only request, load
 * and failure are overridden, so a preloaded ad's show, click, close and video events fall to the
 * base class's empty methods.
 */
package ad.manager;

import com.to.ad.ToAdError;
import com.to.ad.ToAdInfo;
import com.to.ad.interstitial.ToInterstitialAd;
import com.to.ad.interstitial.ToInterstitialListener;
import com.to.ad.interstitial.ToPreloadInterstitialListener;

/**
 * Gives a preload's request, load and failure to the preload listener, which may be null.
 */
class PreloadInterstitialListenerWrapper extends ToInterstitialListener {
    final AdManagerImpl impl;
    final ToPreloadInterstitialListener listener;

    PreloadInterstitialListenerWrapper(AdManagerImpl impl, ToPreloadInterstitialListener listener) {
        this.impl = impl;
        this.listener = listener;
    }

    @Override
    public void onInterstitialAdRequest(ToAdInfo adInfo) {
        if (listener != null) {
            listener.onInterstitialAdRequest(adInfo);
        }
    }

    @Override
    public void onInterstitialAdLoaded(ToInterstitialAd ad, ToAdInfo adInfo, boolean fromCache) {
        if (listener != null) {
            listener.onInterstitialAdLoaded(ad, adInfo);
        }
    }

    @Override
    public void onInterstitialAdFailed(ToAdError error, ToAdInfo adInfo) {
        if (listener != null) {
            listener.onInterstitialAdFailed(error, adInfo);
        }
    }
}
