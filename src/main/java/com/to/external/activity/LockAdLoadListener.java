/*
 * Load callback for the lock screen's native ad. On success it stores the ad on the activity and
 * shows it with a view listener that reaches both the activity and the inflated placeholder view
 * through this object.
 */
package com.to.external.activity;

import android.view.View;

import com.to.ad.ToAdError;
import com.to.adsdk.nativead.BaseNativeAd;
import com.to.adsdk.listener.AdLoadCallback;

class LockAdLoadListener extends AdLoadCallback {

    final ToScreenLockActivity activity;
    final View view;

    LockAdLoadListener(ToScreenLockActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onLoadSucceeded(BaseNativeAd ad) {
        // Stored so the activity can pass its pause, resume and destroy calls on to the ad.
        activity.adController = ad;
        ad.show(activity, new LockAdViewListener(this));
    }

    /**
     * A failed load does nothing. The placeholder stays invisible and the lock screen remains
     * usable.
     */
    @Override
    public void onLoadFailed(ToAdError adError) {

    }

}
