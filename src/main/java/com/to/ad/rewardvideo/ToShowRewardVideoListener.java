/*
 * Callback contract for a reward video's show phase: display, play start, end and failure, click,
 * reward and close. Only the play failure carries a ToAdError, and the display method is named
 * onAdShow, where ToRewardVideoListener uses onAdShown.
 */
package com.to.ad.rewardvideo;

import com.to.ad.ToAdError;
import com.to.ad.ToAdInfo;

/**
 * 激励视频展示回调
 */
public interface ToShowRewardVideoListener {
    void onAdShow(ToAdInfo adInfo);

    void onRewardedVideoAdPlayStart(ToAdInfo adInfo);

    void onRewardedVideoAdPlayEnd(ToAdInfo adInfo);

    void onRewardedVideoAdPlayFailed(ToAdInfo adInfo, ToAdError error);

    void onRewardedVideoAdPlayClicked(ToAdInfo adInfo);

    void onReward(ToAdInfo adInfo);

    void onRewardedVideoAdClosed(ToAdInfo adInfo);
}
