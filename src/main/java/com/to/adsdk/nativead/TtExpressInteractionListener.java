/*
 * Passes template ad render and interaction events to the ad's current NativeAdListener and
 * reports click and show actions.
 */
package com.to.adsdk.nativead;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.to.ad.ToAdError;
import com.to.base.common.TLog;

class TtExpressInteractionListener implements TTNativeExpressAd.ExpressAdInteractionListener {

    final TtNativeExpressAd nativeAd;

    TtExpressInteractionListener(TtNativeExpressAd nativeAd) {
        this.nativeAd = nativeAd;
    }

    @Override
    public void onAdClicked(View view, int type) {
        TLog.i("ToSdk", "TTNativeAdWrap", "onAdClicked");
        if (nativeAd.listener != null) {
            nativeAd.listener.onAdClicked(view);
        }
        // The click is reported even when no listener is set.
        nativeAd.reportAction("9000000042");
    }

    @Override
    public void onAdShow(View view, int type) {
        TLog.i("ToSdk", "TTNativeAdWrap", "onAdShow");
        nativeAd.reportAction("9000000041");
    }

    @Override
    public void onRenderFail(View view, String msg, int code) {
        TLog.i("ToSdk", "TTNativeAdWrap", "onRenderFail", msg, code);
        if (nativeAd.listener != null) {
            // The SDK's numeric error code becomes the string code of the ToAdError.
            nativeAd.listener.onAdError(new ToAdError(String.valueOf(code), msg));
        }
    }

    @Override
    public void onRenderSuccess(View view, float w, float h) {
        TLog.i("ToSdk", "TTNativeAdWrap", "onRenderSuccess", w, h);
        // 渲染成功后统一处理广告展示
        nativeAd.adView = view;
        if (nativeAd.listener != null) {
            nativeAd.listener.onAdRendered(nativeAd.adView, nativeAd.layoutId);
        }
    }

}
