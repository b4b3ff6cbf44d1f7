/*
 * Wraps a preloaded ATRewardVideoAd so it can be shown through the BaseRewardVideoAd contract.
 * show checks that the ad is ready, starts it, and reports the show or the failure to both the
 * state listener and the caller's listener. The public onClosed, onClicked, onPlayStart,
 * onPlayEnd, onShowFailed and onReward methods take the SDK's ATAdInfo and pass it on to the
 * listener that show saved. Each ToAdInfo and event report combines the trace id, placement id and
 * scene held in the base class with network data from ATAdInfo when that data is present.
 */
package com.to.adsdk.rewardvideo;

import android.app.Activity;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.to.ad.ToAdError;
import com.to.ad.ToAdInfo;
import com.to.ad.rewardvideo.ToShowRewardVideoListener;
import com.to.adsdk.AdConfig;
import com.to.adsdk.loader.ATAdLoader;
import com.to.tosdk.ToSdkAdDot;
import com.to.tosdk.ToSdkDotHelper;

public class AnythinkRewardVideoAd extends BaseRewardVideoAd {
    private ATRewardVideoAd rewardVideoAd;
    /**
     * Set on each show call; until then the relay methods skip the listener.
     */
    private ToShowRewardVideoListener rewardListener;
    private String codeId;

    public AnythinkRewardVideoAd(ATRewardVideoAd rewardVideoAd, AdConfig adConfig) {
        super(adConfig);
        this.rewardVideoAd = rewardVideoAd;
        // codeId comes from the placement id. It goes into every ToAdInfo and is reported
        // as the platform ad id.
        codeId = adConfig.getPlacementId();
    }


    @Override
    public void show(Activity activity, ToShowRewardVideoListener listener) {
        // Stored first so that the failure branch below and any later relay callbacks use this
        // listener.
        rewardListener = listener;

        // A null or not-ready ad takes the failure branch, which notifies both listeners without
        // calling the SDK.
        if (rewardVideoAd != null && rewardVideoAd.isAdReady()) {
            rewardVideoAd.show(activity);
            if (stateListener != null) {
                stateListener.onAdShow();
            }
            if (rewardListener != null) {
                // Sent right after show(activity) returns, with a null ATAdInfo because no network
                // details are available at this point.
                rewardListener.onAdShow(buildAdInfo(null));
            }
        } else {
            if (stateListener != null) {
                stateListener.onFailed();
            }
            if (rewardListener != null) {
                // The error code is empty, so only the message marks this not-ready case.
                rewardListener.onRewardedVideoAdPlayFailed(buildAdInfo(null), new ToAdError("", "ad not ready"));
            }
        }
    }

    public void onClosed(ATAdInfo entity) {
        if (rewardListener != null) {
            rewardListener.onRewardedVideoAdClosed(buildAdInfo(entity));
        }
        reportDot("9000000043", entity);
    }

    public void onClicked(ATAdInfo entity) {
        if (rewardListener != null) {
            rewardListener.onRewardedVideoAdPlayClicked(buildAdInfo(entity));
        }
        reportDot("9000000042", entity);
    }

    public ATRewardVideoAd getRewardVideoAd() {
        return rewardVideoAd;
    }

    private ToAdInfo buildAdInfo(ATAdInfo entity) {
        return ATAdLoader.buildAdInfo(getTraceId(), codeId, getScene(), entity);
    }

    public void onPlayStart(ATAdInfo entity) {
        if (rewardListener != null) {
            // Builds the same result as buildAdInfo(entity), with the call written out in full.
            rewardListener.onRewardedVideoAdPlayStart(ATAdLoader.buildAdInfo(getTraceId(), codeId, getScene(), entity));
        }
        reportDot("9000000041", entity);
    }

    /**
     * Neither this method nor onReward sends an event report; only play start, click and close do.
     */
    public void onPlayEnd(ATAdInfo entity) {
        if (rewardListener != null) {
            rewardListener.onRewardedVideoAdPlayEnd(buildAdInfo(entity));
        }
    }

    /**
     * The SDK's show failure marks the state listener failed and is passed to the caller wrapped
     * in a ToAdError.
     */
    public void onShowFailed(AdError error, ATAdInfo entity) {
        if (stateListener != null) {
            stateListener.onFailed();
        }
        if (rewardListener != null) {
            rewardListener.onRewardedVideoAdPlayFailed(buildAdInfo(entity), new ToAdError(error));
        }
    }

    public void onReward(ATAdInfo entity) {
        if (rewardListener != null) {
            rewardListener.onReward(buildAdInfo(entity));
        }
    }

    /**
     * Builds one event for eventId with fixed platform "2" and type "14" plus this ad's trace id,
     * placement id, scene id and scene. adSource and adSourceAdId are filled from the entity's
     * network firm id and network placement id only when entity is non-null.
     */
    public void reportDot(String eventId, ATAdInfo entity) {
        ToSdkAdDot.Builder builder = new ToSdkAdDot.Builder().adAction(eventId).adPlatform("2")
                .adType("14")
                .adTraceId(getTraceId()).adPlatformAdId(codeId)
                .adSceneId(getSceneId())
                .adScene(getScene());
        if (entity != null) {
            builder.adSource(String.valueOf(entity.getNetworkFirmId()))
                    .adSourceAdId(entity.getNetworkPlacementId());
        }
        ToSdkDotHelper.adDot(
                builder.build());
    }
}
