/*
 * Captures the activity, the loaded draw video ad and the caller's listener, so that
 * AdManagerImpl.renderDrawVideoAdView can run later as a Runnable on whatever thread executes it.
 */
package ad.manager;

import android.app.Activity;

import com.to.ad.drawvideo.ToDrawVideoAdListener;
import com.to.adsdk.drawvideo.BaseDrawVideoAd;

class DrawVideoAdRenderRunnable implements Runnable {
    final AdManagerImpl impl;
    final Activity activity;
    final BaseDrawVideoAd ad;
    final ToDrawVideoAdListener listener;

    DrawVideoAdRenderRunnable(AdManagerImpl impl, Activity activity, BaseDrawVideoAd ad, ToDrawVideoAdListener listener) {
        this.impl = impl;
        this.activity = activity;
        this.ad = ad;
        this.listener = listener;
    }

    @Override
    public void run() {
        impl.renderDrawVideoAdView(activity, ad, listener);
    }
}
