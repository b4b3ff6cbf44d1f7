package com.to.ad.rewardvideo;

import com.to.ad.ToAdError;
import com.to.ad.ToAdInfo;

/**
 * 激励视频广告监听器
 * Every callback does nothing here, so subclasses override only what they need.
 */
public abstract class ToRewardVideoListener {
    /**
     * 请求广告
     */
    public void onRewardedVideoAdRequest(ToAdInfo adInfo) {
    }

    /**
     * 广告加载完成
     * @param fromCache 是否来自缓存
     */
    public void onRewardedVideoAdLoaded(ToRewardVideoAd2 ad, ToAdInfo adInfo, boolean fromCache) {
    }

    /**
     * 广告加载失败
     */
    public void onRewardedVideoAdFailed(ToAdError error, ToAdInfo adInfo) {
    }

    /**
     * 广告展示
     */
    public void onAdShown(ToAdInfo adInfo) {
    }

    /**
     * 视频开始播放
     */
    public void onRewardedVideoAdPlayStart(ToAdInfo adInfo) {
    }

    /**
     * 视频播放结束
     */
    public void onRewardedVideoAdPlayEnd(ToAdInfo adInfo) {
    }

    /**
     * 视频播放失败
     */
    public void onRewardedVideoAdPlayFailed(ToAdInfo adInfo, ToAdError error) {
    }

    /**
     * 广告点击
     */
    public void onRewardedVideoAdPlayClicked(ToAdInfo adInfo) {
    }

    /**
     * 发放奖励
     */
    public void onReward(ToAdInfo adInfo) {
    }

    /**
     * 广告关闭
     */
    public void onRewardedVideoAdClosed(ToAdInfo adInfo) {
    }
}
