/*
 * Wraps a Pangle express draw ad. Unlike the Kuaishou wrapper, rendering is asynchronous: render
 * registers a TtDrawInteractionAdapter and starts the SDK render. The result reaches the listener
 * later through that adapter's onRenderSuccess or onRenderFail.
 */
package com.to.adsdk.drawvideo;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.to.ad.ToAdError;
import com.to.adsdk.AdConfig;
import com.to.base.common.TLog;
import com.to.tosdk.ToSdkAdDot;
import com.to.tosdk.ToSdkDotHelper;

/**
 * 穿山甲draw视频广告封装
 */
public class TtDrawVideoAdWrap extends BaseDrawVideoAd {
    private TTNativeExpressAd expressAd;
    DrawVideoRenderListener renderCallback;

    public TtDrawVideoAdWrap(TTNativeExpressAd expressAd, AdConfig config) {
        super(config);
        this.expressAd = expressAd;
    }

    /**
     * 渲染广告，结果通过listener回调
     */
    @Override
    public void render(Activity activity, final DrawVideoRenderListener listener) {
        // A missing or finishing activity returns without calling the listener.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        TLog.i("ToSdk", "TTDrawVideoAdWrap", "renderView", sceneId, sourceAdId);
        if (expressAd == null) {
            if (listener != null) {
                listener.onRenderFailed(new ToAdError("", "mTTNativeExpressAd is null"));
            }
            return;
        }
        // Must be set before render starts, because the adapter reads it when the result arrives.
        renderCallback = listener;
        // 设置广告交互监听器
        expressAd.setExpressInteractionListener(new TtDrawInteractionAdapter(this));
        // Returns before the result is known, so the caller must wait for the listener.
        expressAd.render();
    }

    /**
     * 上报广告打点
     */
    final void reportAdDot(String action) {
        // Same dot layout as the Kuaishou wrapper, apart from the source code.
        ToSdkDotHelper.adDot(new ToSdkAdDot.Builder()
                .adTraceId(traceId)
                .adAction(action)
                .adType("15")
                .adSource("15")
                .adSourceAdId(sourceAdId)
                .adSceneId(sceneId)
                .adScene(scene)
                .build());
    }
}
