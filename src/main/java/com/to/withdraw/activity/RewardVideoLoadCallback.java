package com.to.withdraw.activity;

import com.to.ad.ToAdInfo;
import com.to.ad.rewardvideo.ToRewardVideoAd2;
import com.to.ad.rewardvideo.ToRewardVideoListener;

/**
 * The reward video of an extra draw: once loaded, a tap on start shows it; its reward makes the
 * draw.
 */
class RewardVideoLoadCallback extends ToRewardVideoListener {

    final ToLotteryActivity activity;
    ToRewardVideoAd2 ad;

    RewardVideoLoadCallback(ToLotteryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRewardedVideoAdLoaded(ToRewardVideoAd2 ad, ToAdInfo adInfo, boolean fromCache) {
        this.ad = ad;
        activity.rewardVideoAd = ad;
    }

    @Override
    public void onReward(ToAdInfo adInfo) {
        // The ad is used up; the status that follows the draw loads the next one when due.
        if (activity.rewardVideoAd == ad) {
            activity.rewardVideoAd = null;
        }
        activity.drawLottery(true);
    }
}
