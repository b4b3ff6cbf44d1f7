/*
 * Adapts a RewardVideoAD to the common contract by acting as a ToShowRewardVideoListener itself.
 * Each callback it receives is forwarded to the listener given to show. The show, click and close
 * callbacks also send an event report. The RewardVideoAD arrives after construction through
 * setRewardVideoAd and has to be set before show is called.
 */
package com.to.adsdk.rewardvideo;

import android.app.Activity;

import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.to.ad.ToAdError;
import com.to.ad.ToAdInfo;
import com.to.ad.rewardvideo.ToShowRewardVideoListener;
import com.to.adsdk.AdConfig;
import com.to.tosdk.ToSdkAdDot;
import com.to.tosdk.ToSdkDotHelper;

public class GdtRewardVideoAd extends BaseRewardVideoAd implements ToShowRewardVideoListener {
    private RewardVideoAD rewardVideoAd;
    private ToShowRewardVideoListener rewardListener;
    private String codeId;

    /**
     * adConfig must be non-null here, even though the base constructor accepts null.
     */
    public GdtRewardVideoAd(AdConfig adConfig) {
        super(adConfig);
        codeId = adConfig.getPlacementId();
    }

    /**
     * show calls showAD on this field directly, so it must be set first.
     */
    public void setRewardVideoAd(RewardVideoAD rewardVideoAd) {
        this.rewardVideoAd = rewardVideoAd;
    }

    /**
     * Event 9000000041 is sent here on show; play start below sends no event.
     */
    @Override
    public void onAdShow(ToAdInfo adInfo) {
        if (rewardListener != null) {
            rewardListener.onAdShow(adInfo);
        }
        reportDot("9000000041");
    }

    @Override
    public void onReward(ToAdInfo adInfo) {
        if (rewardListener != null) {
            rewardListener.onReward(adInfo);
        }
    }

    @Override
    public void onRewardedVideoAdClosed(ToAdInfo adInfo) {
        if (rewardListener != null) {
            rewardListener.onRewardedVideoAdClosed(adInfo);
        }
        reportDot("9000000043");
    }

    @Override
    public void onRewardedVideoAdPlayClicked(ToAdInfo adInfo) {
        if (rewardListener != null) {
            rewardListener.onRewardedVideoAdPlayClicked(adInfo);
        }
        reportDot("9000000042");
    }

    @Override
    public void onRewardedVideoAdPlayEnd(ToAdInfo adInfo) {
        if (rewardListener != null) {
            rewardListener.onRewardedVideoAdPlayEnd(adInfo);
        }
    }

    @Override
    public void onRewardedVideoAdPlayFailed(ToAdInfo adInfo, ToAdError adError) {
        if (rewardListener != null) {
            rewardListener.onRewardedVideoAdPlayFailed(adInfo, adError);
        }
    }

    @Override
    public void onRewardedVideoAdPlayStart(ToAdInfo adInfo) {
        if (rewardListener != null) {
            rewardListener.onRewardedVideoAdPlayStart(adInfo);
        }
    }

    @Override
    public void show(Activity activity, ToShowRewardVideoListener listener) {
        // Callbacks that arrive before this assignment are not forwarded, although show, click and
        // close are still reported.
        rewardListener = listener;
        rewardVideoAd.showAD(activity);
    }

    /**
     * No adPlatform or adPlatformAdId is set; codeId goes into adSourceAdId under the fixed source
     * "8" and type "14".
     */
    private void reportDot(String eventId) {
        ToSdkDotHelper.adDot(
                new ToSdkAdDot.Builder().adTraceId(getTraceId())
                        .adAction(eventId)
                        .adType("14")
                        .adSource("8")
                        .adSourceAdId(codeId)
                        .adSceneId(getSceneId())
                        .adScene(getScene())
                        .build()
        );
    }
}
