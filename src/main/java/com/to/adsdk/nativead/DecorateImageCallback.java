/*
 * Image-load callback for a single-picture feed ad: once the picture arrives, it asks the
 * decoration layout inside the ad's container view to schedule its display.
 */
package com.to.adsdk.nativead;

import android.graphics.Bitmap;

import com.to.adsdk.NativeDecorateLayout;
import com.to.adsdk.R;
import com.to.base.common.ImageLoader;

class DecorateImageCallback implements ImageLoader.ImageLoadListener {

    final TtNativeFeedAd feedAd;

    DecorateImageCallback(TtNativeFeedAd feedAd) {
        this.feedAd = feedAd;
    }

    @Override
    public void onSuccess(Bitmap loadedImage) {
        if (feedAd.adView != null) {
            NativeDecorateLayout layDecorate = feedAd.adView.findViewById(R.id.lay_decorate);
            if (layDecorate != null) {
                layDecorate.scheduleShow();
            }
        }
    }

    /**
     * A failed load leaves the decoration unscheduled.
     */
    @Override
    public void onError() {
    }

}
