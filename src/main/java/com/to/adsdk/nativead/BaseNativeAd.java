/*
 * Holds the identifiers and layout shared by every native ad wrapper, copied from an AdConfig when
 * the wrapper is built. Subclasses read them through the getters when they report events, and they
 * pass layoutId to listeners when an ad is rendered.
 */
package com.to.adsdk.nativead;

import android.app.Activity;
import android.support.annotation.LayoutRes;

import com.to.adsdk.AdConfig;

public abstract class BaseNativeAd {
    protected String sourceAdId;
    protected String adTraceId;
    protected String scene;
    protected String sceneId;
    @LayoutRes
    protected int layoutId;
    protected AdConfig adData;

    /**
     * A null adData leaves every field at its default, so the getters return null and layoutId
     * stays 0.
     */
    public BaseNativeAd(AdConfig adData) {
        this.adData = adData;
        if (adData != null) {
            adTraceId = adData.getTraceId();
            sourceAdId = adData.getPlacementId();
            sceneId = adData.getTag();
            scene = adData.getScene();
            layoutId = adData.getLayoutResId();
        }
    }

    /**
     * Only scene and layoutId are refreshed here; the trace, placement and tag ids keep the values
     * set at construction.
     */
    public void updateAdInfo(AdConfig adData) {
        if (adData != null) {
            scene = adData.getScene();
            layoutId = adData.getLayoutResId();
        }
    }

    public String getSourceAdId() {
        return sourceAdId;
    }

    public String getScene() {
        return scene;
    }

    public String getSceneId() {
        return sceneId;
    }

    public String getTraceId() {
        return adTraceId;
    }

    public abstract void onResume();

    public abstract void onPause();

    public abstract void show(Activity activity, NativeAdListener listener);

    public abstract void destroy();
}
