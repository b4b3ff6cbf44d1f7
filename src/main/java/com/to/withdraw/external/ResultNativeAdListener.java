/*
 * Drives the result activity's native ad. The rendered ad view is added to the activity's ad
 * container, and closing the ad calls goNext. Errors and clicks are ignored.
 */
package com.to.withdraw.external;

import android.view.View;

import com.to.ad.ToAdError;
import com.to.ad.nativead.ToNativeAdListener;
import com.to.ad.nativead.ToNativeAdWrap;

class ResultNativeAdListener extends ToNativeAdListener {
    final ToExternalRewardResultActivity activity;

    ResultNativeAdListener(ToExternalRewardResultActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onError(ToAdError adError) {

    }

    @Override
    public void onAdClicked(View view) {

    }

    @Override
    public void onAdClosed() {
        activity.goNext();
    }

    @Override
    public void onViewRender(ToNativeAdWrap toNativeAdWrap, View view) {
        // addView appends, so each render call adds one more view to the container.
        activity.adContainer.addView(view);
    }
}
