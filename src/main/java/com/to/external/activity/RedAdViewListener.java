/*
 * Finishes setting up the red-ad screen once its native ad renders. The view goes into the ad
 * container, the content panel appears, the one-second countdown starts, the receive button and
 * light animations begin, and a render dot action is reported. Clicks report a click dot action,
 * and both reports use the trigger scene and the red-ad type.
 */
package com.to.external.activity;

import android.view.View;

import com.to.adsdk.nativead.NativeAdListener;
import com.to.base.common.AnimUtil;
import com.to.base.network2.DotActionParams;
import com.to.base.network2.WithdrawApi;
import com.to.external.AdType;

class RedAdViewListener extends NativeAdListener {

    final RedAdLoadListener loaderListener;

    RedAdViewListener(RedAdLoadListener loadListener) {
        loaderListener = loadListener;
    }

    @Override
    public void onAdRendered(View view, int layoutId) {
        super.onAdRendered(view, layoutId);
        loaderListener.activity.rootView = view;
        // Clears old children so only the newly rendered ad remains.
        loaderListener.activity.adLayout.removeAllViews();
        loaderListener.activity.adLayout.addView(view);
        loaderListener.activity.rlContent.setVisibility(View.VISIBLE);
        // The first tick comes one second after render, so the countdown starts only once the ad
        // is on screen; CountdownRunnable then reposts itself.
        loaderListener.activity.countdownView.postDelayed(loaderListener.activity.countdownTask, 1000);
        AnimUtil.startAnimation(loaderListener.activity.receiveButton);
        loaderListener.activity.startLightAnimation();
        // AD视图渲染渠道
        WithdrawApi.reportDotAction("", new DotActionParams.Builder()
                .setActionId("9000000049")
                .setScene(loaderListener.activity.triggerScene)
                .setSource(AdType.RED_AD.getName())
                .build(), null);
    }

    @Override
    public void onAdClicked(View view) {
        super.onAdClicked(view);
        // 广告点击渠道
        WithdrawApi.reportDotAction("", new DotActionParams.Builder()
                .setActionId("9000000050")
                .setScene(loaderListener.activity.triggerScene)
                .setSource(AdType.RED_AD.getName())
                .build(), null);
    }

}
