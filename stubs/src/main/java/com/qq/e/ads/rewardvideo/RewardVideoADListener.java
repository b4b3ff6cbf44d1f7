package com.qq.e.ads.rewardvideo;

import com.qq.e.comm.util.AdError;

/**
 * Stand-in for GDT's reward video listener. Order: load → ADLoad, VideoCached | Error; show →
 * ADShow, ADExpose, VideoComplete, Reward, ADClose (Error when the ad cannot be shown).
 */
public interface RewardVideoADListener {
    void onADLoad();

    void onVideoCached();

    void onADShow();

    void onADExpose();

    void onReward();

    void onADClick();

    void onVideoComplete();

    void onADClose();

    void onError(AdError error);
}
