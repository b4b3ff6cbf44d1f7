/*
 * Common base for the reward video wrappers. It holds the trace id, scene and scene id that
 * subclasses stamp on ad infos and event reports, plus an optional AdStateListener that they
 * notify on show or failure. Subclasses supply show(Activity, listener).
 */
package com.to.adsdk.rewardvideo;

import android.app.Activity;

import com.to.ad.rewardvideo.ToShowRewardVideoListener;
import com.to.adsdk.AdConfig;

public abstract class BaseRewardVideoAd {
    /**
     * Tells the owner whether a show started or failed, separately from the caller's
     * ToShowRewardVideoListener.
     */
    public interface AdStateListener {
        void onAdShow();

        void onFailed();
    }

    private String traceId;
    private String sceneId;
    private String scene;
    /**
     * Protected, so subclasses and listeners in the same package can fire it; when null, nobody is
     * told.
     */
    protected AdStateListener stateListener;

    /**
     * A null config leaves traceId, sceneId and scene null. scene comes from the config scene and
     * sceneId from the tag.
     */
    public BaseRewardVideoAd(AdConfig adConfig) {
        if (adConfig != null) {
            traceId = adConfig.getTraceId();
            sceneId = adConfig.getTag();
            scene = adConfig.getScene();
        }
    }

    /**
     * Replaces the values taken from AdConfig; later ad infos and reports use the new pair.
     */
    public void setSceneInfo(String scene, String sceneId) {
        this.scene = scene;
        this.sceneId = sceneId;
    }

    public String getSceneId() {
        return sceneId;
    }

    public String getTraceId() {
        return traceId;
    }

    public String getScene() {
        return scene;
    }

    public void setStateListener(AdStateListener listener) {
        stateListener = listener;
    }

    public abstract void show(Activity activity, ToShowRewardVideoListener listener);
}
