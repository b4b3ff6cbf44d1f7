/*
 * Bridges a native ad's render callbacks to the caller's ToNativeAdListener, and skips each call
 * when that listener is null. The ad is held so the rendered view can be handed out together with
 * it.
 */
package ad.manager;

import android.view.View;

import com.to.ad.ToAdError;
import com.to.ad.nativead.ToNativeAdListener;
import com.to.ad.nativead.ToNativeAdWrap;
import com.to.adsdk.nativead.BaseNativeAd;
import com.to.adsdk.nativead.NativeAdListener;

/**
 * Tells the caller the rendered view (with the ad wrapped for its lifecycle calls), clicks,
 * errors, and a dislike as the ad closed.
 */
class NativeAdRenderListener extends NativeAdListener {
    final AdManagerImpl impl;
    final ToNativeAdListener listener;
    final BaseNativeAd ad;

    NativeAdRenderListener(AdManagerImpl impl, ToNativeAdListener listener, BaseNativeAd ad) {
        this.impl = impl;
        this.listener = listener;
        this.ad = ad;
    }

    @Override
    public void onAdRendered(View nativeView, int layoutId) {
        // layoutId is not passed on. The caller receives a ToNativeAdWrap built from this ad and
        // view, and also the bare view.
        if (listener != null) {
            listener.onViewRender(new ToNativeAdWrap(ad, nativeView), nativeView);
        }
    }

    @Override
    public void onAdClicked(View nativeView) {
        if (listener != null) {
            listener.onAdClicked(nativeView);
        }
    }

    @Override
    public void onAdError(ToAdError error) {
        if (listener != null) {
            listener.onError(error);
        }
    }

    @Override
    public void onDislike() {
        if (listener != null) {
            listener.onAdClosed();
        }
    }
}
