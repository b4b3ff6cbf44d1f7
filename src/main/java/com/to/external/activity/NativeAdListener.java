/*
 * Mounts a rendered native ad into the native-ad activity's root layout, placing it according to
 * the activity's ad style. It reports render and click dot actions tagged with the trigger scene,
 * the native type and the style. Closing the ad finishes the activity, while errors are ignored.
 */
package com.to.external.activity;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.to.ad.ToAdError;
import com.to.ad.ToAdParam;
import com.to.ad.nativead.ToNativeAdListener;
import com.to.ad.nativead.ToNativeAdWrap;
import com.to.base.network2.DotActionParams;
import com.to.base.network2.WithdrawApi;
import com.to.external.AdType;

class NativeAdListener extends ToNativeAdListener {

    final ToExternalNativeAdActivity activity;

    NativeAdListener(ToExternalNativeAdActivity activity) {
        this.activity = activity;
    }

    /**
     * Errors are ignored, so the activity stays open after a failed load.
     */
    @Override
    public void onError(ToAdError error) {
    }

    @Override
    public void onViewRender(ToNativeAdWrap ad, View view) {
        activity.nativeAdWrap = ad;
        // 广告视图渲染渠道
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Styles 3 and 4 are centred in the root layout. Style 2 keeps the default top-left
        // placement but turns the root white. Any other style gets neither change.
        if (activity.adStyle == ToAdParam.NATIVE_AD_TYPE_3 || activity.adStyle == ToAdParam.NATIVE_AD_TYPE_4) {
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
        } else if (activity.adStyle == ToAdParam.NATIVE_AD_TYPE_2) {
            activity.rootLayout.setBackgroundColor(Color.WHITE);
        }
        // Because of the wrap-content parameters, the ad view takes its own measured size.
        activity.rootLayout.addView(view, params);
        WithdrawApi.reportDotAction("", new DotActionParams.Builder()
                .setActionId("9000000049")
                .setScene(activity.triggerScene)
                .setSource(AdType.NATIVE_AD.getName())
                .setExtra(String.valueOf(activity.adStyle))
                .build(), null);
    }

    @Override
    public void onAdClicked(View view) {
        // 广告点击渠道
        WithdrawApi.reportDotAction("", new DotActionParams.Builder()
                .setActionId("9000000050")
                .setScene(activity.triggerScene)
                .setSource(AdType.NATIVE_AD.getName())
                .setExtra(String.valueOf(activity.adStyle))
                .build(), null);
    }

    @Override
    public void onAdClosed() {
        // Closing the ad ends the activity.
        activity.finish();
    }
}
