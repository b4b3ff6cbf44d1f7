package com.to.withdraw;

import com.to.ad.ToAdError;
import com.to.ad.ToAdInfo;
import com.to.ad.rewardvideo.ToRewardVideoAd2;

/**
 * This is an abstract class rather than an interface so that only success and failure must be
 * implemented. Every ad event and the cancel event default to doing nothing.
 */
public abstract class ToCashRewardCallback {
    /**
     * 现金红包领取成功回调
     *
     * @param totalBalance 用户当前的现金余额
     * @param addBalance   本次领取的现金金额
     */
    public abstract void onCashRewardSuccess(float totalBalance, float addBalance);

    /**
     * 现金红包取消回调
     */
    public void onCashRewardCancel() {
    }

    /**
     * 现金红包领取失败回调
     *
     * @param msg 失败提示信息
     */
    public abstract void onCashRewardFailed(String msg);

    /**
     * 广告加载成功回调
     *
     * @param rewardVideoAd 广告对象
     * @param adInfo        广告元数据信息
     * @param isCache       是否为缓存广告
     */
    public void onRewardedVideoAdLoaded(ToRewardVideoAd2 rewardVideoAd, ToAdInfo adInfo, boolean isCache) {
    }

    /**
     * 广告加载失败回调
     *
     * @param adError 广告错误信息
     * @param adInfo  广告元数据信息
     */
    public void onRewardedVideoAdFailed(ToAdError adError, ToAdInfo adInfo) {
    }

    /**
     * 广告被点击
     *
     * @param adInfo 广告元数据信息
     */
    public void onRewardedVideoAdPlayClicked(ToAdInfo adInfo) {
    }

    /**
     * 广告播放开始
     *
     * @param adInfo 广告信息
     */
    public void onRewardedVideoAdPlayStart(ToAdInfo adInfo) {
    }

    /**
     * 广告播放完成
     *
     * @param adInfo 广告信息
     */
    public void onRewardedVideoAdPlayEnd(ToAdInfo adInfo) {
    }

    /**
     * 广告播放错误
     *
     * @param adInfo  广告信息
     * @param adError 广告错误信息
     */
    public void onRewardedVideoAdPlayFailed(ToAdInfo adInfo, ToAdError adError) {
    }

    /**
     * 激励视频发放奖励的回调
     *
     * @param adInfo 广告元数据信息
     */
    public void onRewardedVideoAdReward(ToAdInfo adInfo) {
    }

    /**
     * 激励视频广告展示的回调
     *
     * @param adInfo 广告元数据信息
     */
    public void onRewardedVideoAdShown(ToAdInfo adInfo) {
    }

    /**
     * 激励视频广告被关闭的回调
     *
     * @param adInfo 广告元数据信息
     */
    public void onRewardedVideoAdClosed(ToAdInfo adInfo) {
    }
}
