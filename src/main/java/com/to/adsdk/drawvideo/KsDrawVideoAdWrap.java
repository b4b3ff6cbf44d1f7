/*
 * Wraps a Kuaishou draw ad. render checks the activity, reports failure when there is no ad,
 * stores the listener and registers a KsDrawInteractionAdapter. It then fetches the view and
 * reports it as rendered straight away. The adapter reads renderCallback and drawView from this
 * object.
 */
package com.to.adsdk.drawvideo;

import android.app.Activity;
import android.view.View;

import com.kwad.sdk.api.KsDrawAd;
import com.to.ad.ToAdError;
import com.to.adsdk.AdConfig;
import com.to.base.common.TLog;
import com.to.tosdk.ToSdkAdDot;
import com.to.tosdk.ToSdkDotHelper;

/**
 * 快手draw视频广告封装
 */
public class KsDrawVideoAdWrap extends BaseDrawVideoAd {
    private KsDrawAd ksDrawAd;
    DrawVideoRenderListener renderCallback;
    View drawView;

    public KsDrawVideoAdWrap(KsDrawAd ksDrawAd, AdConfig config) {
        super(config);
        this.ksDrawAd = ksDrawAd;
    }

    /**
     * 渲染广告，结果通过listener回调
     */
    @Override
    public void render(Activity activity, final DrawVideoRenderListener listener) {
        // A missing or finishing activity makes render return with no callback at all, so the
        // listener is never told.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        TLog.i("ToSdk", "KSDrawVideoAdWrap", "renderView", sceneId, sourceAdId);
        // A null ad is reported through onRenderFailed, with a message and an empty code.
        if (ksDrawAd == null) {
            if (listener != null) {
                listener.onRenderFailed(new ToAdError("", "mKsDrawAd is null"));
            }
            return;
        }
        // Stored before the adapter is registered, so click events can reach it.
        renderCallback = listener;
        // 设置广告交互监听器
        setInteractionListener(ksDrawAd);
        // 获取短视频View
        drawView = ksDrawAd.getDrawView(activity);
        if (listener != null) {
            // Called synchronously within render; the Pangle wrapper instead waits for its SDK's
            // render result.
            listener.onRendered(drawView);
        }
    }

    /**
     * 设置广告交互监听器
     */
    private void setInteractionListener(KsDrawAd ksDrawAd) {
        ksDrawAd.setAdInteractionListener(new KsDrawInteractionAdapter(this));
    }

    /**
     * 上报广告打点
     */
    void reportAdDot(String action) {
        // Each dot uses the fixed type and source codes shown, plus the ids copied from config.
        ToSdkDotHelper.adDot(new ToSdkAdDot.Builder()
                .adTraceId(traceId)
                .adAction(action)
                .adType("15")
                .adSource("28")
                .adSourceAdId(sourceAdId)
                .adSceneId(sceneId)
                .adScene(scene)
                .build());
    }
}
