package com.to.adsdk.interstitial;

import android.app.Activity;

import com.to.ad.interstitial.ToShowInterstitialListener;
import com.to.adsdk.AdConfig;

/**
 * <pre>
 *     desc  : 插屏广告基类
 * </pre>
 */
public abstract class BaseInterstitialAd {
    protected InterstitialCallback callback;
    private String traceId;
    private String sceneId;
    private String scene;

    /**
     * A null config leaves trace id, scene id and scene null; scene id comes from the config tag
     * and scene from the config scene.
     */
    public BaseInterstitialAd(AdConfig params) {
        if (params != null) {
            traceId = params.getTraceId();
            sceneId = params.getTag();
            scene = params.getScene();
        }
    }

    public String getScene() {
        return scene;
    }

    public String getSceneId() {
        return sceneId;
    }

    public String getTraceId() {
        return traceId;
    }

    public void setScene(String scene) {
        this.scene = scene;
    }

    /**
     * Optional; subclasses check it for null before each call.
     */
    public void setCallback(InterstitialCallback callback) {
        this.callback = callback;
    }

    public interface InterstitialCallback {
        void onAdShow();

        void onShowFailed();
    }

    public abstract void show(Activity activity, ToShowInterstitialListener listener);
}
