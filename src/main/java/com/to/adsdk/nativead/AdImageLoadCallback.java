/*
 * Image-load listener for a native ad's main image: once the bitmap arrives it schedules the ad
 * view's decoration layer to show, and load errors are ignored.
 */
package com.to.adsdk.nativead;

import android.graphics.Bitmap;
import android.view.View;

import com.to.adsdk.NativeDecorateLayout;
import com.to.adsdk.R;
import com.to.base.common.ImageLoader;

class AdImageLoadCallback implements ImageLoader.ImageLoadListener {
    final NativeAdRenderer renderer;
    final View adView;

    AdImageLoadCallback(NativeAdRenderer renderer, View adView) {
        this.renderer = renderer;
        this.adView = adView;
    }

    @Override
    public void onSuccess(Bitmap bitmap) {
        NativeDecorateLayout layout = adView.findViewById(R.id.lay_decorate);
        if (layout != null) layout.scheduleShow();
    }

    @Override
    public void onError() {

    }
}
