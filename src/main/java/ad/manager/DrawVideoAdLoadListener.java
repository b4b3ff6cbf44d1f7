/*
 * Load callback for one draw video request. A ready ad is handed to AdManagerImpl to render on the
 * UI thread with the caller's listener. An error goes straight to that listener, which drops the
 * ad info because its onAdError takes only the error.
 */
package ad.manager;

import android.app.Activity;

import com.to.ad.ToAdError;
import com.to.ad.ToAdInfo;
import com.to.ad.drawvideo.ToDrawVideoAdListener;
import com.to.adsdk.drawvideo.BaseDrawVideoAd;
import com.to.adsdk.listener.AdLoadListener;

/**
 * Renders a loaded draw video ad for the caller, or tells it the error.
 */
class DrawVideoAdLoadListener implements AdLoadListener {
    final AdManagerImpl impl;
    final String adSceneId;
    final ToDrawVideoAdListener listener;
    /**
     * Activity the ad is rendered in; it is only passed on to the render step.
     */
    final Activity activity;

    DrawVideoAdLoadListener(AdManagerImpl impl, String adSceneId, ToDrawVideoAdListener listener, Activity activity) {
        this.impl = impl;
        this.adSceneId = adSceneId;
        this.listener = listener;
        this.activity = activity;
    }

    @Override
    public void onAdReady(BaseDrawVideoAd drawVideoAd) {
        impl.renderDrawVideoAdOnUiThread(activity, drawVideoAd, listener);
    }

    @Override
    public void onAdError(ToAdError error, ToAdInfo adInfo) {
        if (listener != null) {
            listener.onAdError(error);
        }
    }
}
