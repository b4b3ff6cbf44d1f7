/*
 * Captures the activity, the native ad and the caller's listener at construction, so that
 * AdManagerImpl.renderNativeAdView can run later as a Runnable with exactly these three.
 */
package ad.manager;

import android.app.Activity;

import com.to.ad.nativead.ToNativeAdListener;
import com.to.adsdk.nativead.BaseNativeAd;

class NativeAdRenderRunnable implements Runnable {
    final AdManagerImpl impl;
    final Activity activity;
    final BaseNativeAd ad;
    final ToNativeAdListener listener;

    NativeAdRenderRunnable(AdManagerImpl impl, Activity activity, BaseNativeAd ad, ToNativeAdListener listener) {
        this.impl = impl;
        this.activity = activity;
        this.ad = ad;
        this.listener = listener;
    }

    @Override
    public void run() {
        impl.renderNativeAdView(activity, ad, listener);
    }
}
