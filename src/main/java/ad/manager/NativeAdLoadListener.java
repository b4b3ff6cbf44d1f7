/*
 * Load callback for one native ad request. Success hands the ad to AdManagerImpl to render on the
 * UI thread with the caller's listener; failure goes to the listener's onError.
 */
package ad.manager;

import android.app.Activity;

import com.to.ad.ToAdError;
import com.to.ad.nativead.ToNativeAdListener;
import com.to.adsdk.listener.AdLoadCallback;
import com.to.adsdk.nativead.BaseNativeAd;

/**
 * Renders a freshly loaded native ad for the caller, or tells it the error.
 */
class NativeAdLoadListener extends AdLoadCallback {
    final AdManagerImpl impl;
    final String adSceneId;
    final ToNativeAdListener listener;
    /**
     * Activity the ad is rendered into, passed unchanged to the render step.
     */
    final Activity activity;

    NativeAdLoadListener(AdManagerImpl impl, String adSceneId, ToNativeAdListener listener, Activity activity) {
        this.impl = impl;
        this.adSceneId = adSceneId;
        this.listener = listener;
        this.activity = activity;
    }

    @Override
    public void onLoadSucceeded(BaseNativeAd abstractAd) {
        impl.renderNativeAdOnUiThread(activity, abstractAd, listener);
    }

    @Override
    public void onLoadFailed(ToAdError error) {
        if (listener != null) {
            listener.onError(error);
        }
    }
}
