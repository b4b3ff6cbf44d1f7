/*
 * Places the rendered lock-screen native ad into the activity's ad container and reveals the
 * placeholder. It reports render and click dot actions with the activity's rate scene, the
 * screen-on native type and the layout style as extra. A dislike hides the ad container. The
 * activity and the placeholder are both reached through the load listener this object was built
 * from.
 */
package com.to.external.activity;

import android.view.View;

import com.to.adsdk.nativead.NativeAdListener;
import com.to.base.network2.DotActionParams;
import com.to.base.network2.WithdrawApi;
import com.to.external.AdType;

class LockAdViewListener extends NativeAdListener {

    final LockAdLoadListener loaderListener;

    LockAdViewListener(LockAdLoadListener loadListener) {
        loaderListener = loadListener;
    }

    @Override
    public void onAdRendered(View view, int layoutId) {
        super.onAdRendered(view, layoutId);
        // Clears earlier children so that a repeated render leaves only one ad view in the
        // container.
        loaderListener.activity.adLayout.removeAllViews();
        loaderListener.activity.adLayout.addView(view);
        // The placeholder was inflated invisible in loadAd, so it becomes visible only once an ad
        // has actually rendered.
        loaderListener.view.setVisibility(View.VISIBLE);
        // AD视图渲染渠道
        WithdrawApi.reportDotAction("", new DotActionParams.Builder()
                .setActionId("9000000049")
                .setScene(loaderListener.activity.rateScene)
                .setSource(AdType.SCREEN_ON_NATIVE_AD.getName())
                .setExtra(String.valueOf(loaderListener.activity.layoutStyle))
                .build(), null);
    }

    @Override
    public void onAdClicked(View view) {
        // AD点击渠道
        WithdrawApi.reportDotAction("", new DotActionParams.Builder()
                .setActionId("9000000050")
                .setScene(loaderListener.activity.rateScene)
                .setSource(AdType.SCREEN_ON_NATIVE_AD.getName())
                .setExtra(String.valueOf(loaderListener.activity.layoutStyle))
                .build(), null);
    }

    @Override
    public void onDislike() {
        super.onDislike();
        // INVISIBLE keeps the container's space, so the rest of the lock-screen layout does not
        // shift.
        if (loaderListener.activity.adLayout != null) {
            loaderListener.activity.adLayout.setVisibility(View.INVISIBLE);
        }
    }

}
