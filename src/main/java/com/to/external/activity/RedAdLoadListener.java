/*
 * Load callback for the red-ad activity's native ad. Success stores the ad on the activity and
 * shows it through a RedAdViewListener, while failure finishes the activity.
 */
package com.to.external.activity;

import com.to.ad.ToAdError;
import com.to.adsdk.nativead.BaseNativeAd;
import com.to.adsdk.listener.AdLoadCallback;

class RedAdLoadListener extends AdLoadCallback {

    final ToExternalRedAdActivity activity;

    RedAdLoadListener(ToExternalRedAdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadSucceeded(BaseNativeAd ad) {
        activity.adController = ad;
        ad.show(activity, new RedAdViewListener(this));
    }

    @Override
    public void onLoadFailed(ToAdError adError) {
        activity.finish();
    }
}
