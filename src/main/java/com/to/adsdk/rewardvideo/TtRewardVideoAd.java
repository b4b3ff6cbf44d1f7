/*
 * Wraps a TTRewardVideoAd. show attaches a new TtRewardInteractionListener and a new
 * TtDownloadListener bound to this object, then displays the ad. Those listeners read the
 * package-private placementId, call getAdInfo and reportDot, and set the three report flags, so
 * they share that state with this class.
 */
package com.to.adsdk.rewardvideo;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.to.ad.ToAdInfo;
import com.to.ad.rewardvideo.ToShowRewardVideoListener;
import com.to.adsdk.AdConfig;
import com.to.adsdk.loader.AdInfoFactory2;
import com.to.tosdk.ToSdkAdDot;
import com.to.tosdk.ToSdkDotHelper;

public class TtRewardVideoAd extends BaseRewardVideoAd {
    private TTRewardVideoAd ttRewardVideoAd;

    /**
     * adConfig must be non-null here, even though the base constructor accepts null.
     */
    public TtRewardVideoAd(TTRewardVideoAd ad, AdConfig adConfig) {
        super(adConfig);

        placementId = adConfig.getPlacementId();
        ttRewardVideoAd = ad;
    }

    public ToAdInfo getAdInfo() {
        // Built again on every call from the trace id, placement id and scene, so a later
        // setSceneInfo changes the result.
        return AdInfoFactory2.buildAdInfo(getTraceId(), placementId, getScene());
    }

    @Override
    public void show(Activity activity, ToShowRewardVideoListener listener) {
        // Both listeners are attached before showRewardVideoAd, and each show replaces the ones
        // set earlier.
        ttRewardVideoAd.setRewardAdInteractionListener(new TtRewardInteractionListener(this, listener));
        ttRewardVideoAd.setDownloadListener(new TtDownloadListener(this));

        ttRewardVideoAd.showRewardVideoAd(activity);
    }

    String placementId;
    /**
     * Set by TtDownloadListener and never reset, so each download stage is reported at most once
     * for this ad.
     */
    boolean activeReported;
    boolean finishedReported;
    boolean installedReported;

    /**
     * Uses fixed source "15" with the placement id as source ad id; no platform fields are set.
     */
    void reportDot(String eventId) {
        ToSdkDotHelper.adDot(
                new ToSdkAdDot.Builder().adTraceId(getTraceId())
                        .adAction(eventId)
                        .adType("14")
                        .adSource("15")
                        .adSourceAdId(placementId)
                        .adSceneId(getSceneId())
                        .adScene(getScene())
                        .build()
        );
    }
}
