/*
 * Base class for draw-video wrappers; it copies the placement id, trace id, tag and scene from the
 * config. A null config leaves all four null, and their report dots then carry those nulls.
 */
package com.to.adsdk.drawvideo;

import android.app.Activity;

import com.to.adsdk.AdConfig;

public abstract class BaseDrawVideoAd {
    protected AdConfig config;
    protected String traceId;
    protected String sourceAdId;
    protected String scene;
    protected String sceneId;

    public BaseDrawVideoAd(AdConfig adConfig) {
        this.config = adConfig;
        if (config != null) {
            sourceAdId = config.getPlacementId();
            traceId = config.getTraceId();
            sceneId = config.getTag();
            scene = config.getScene();
        }
    }

    public abstract void render(Activity activity, final DrawVideoRenderListener listener);
}
