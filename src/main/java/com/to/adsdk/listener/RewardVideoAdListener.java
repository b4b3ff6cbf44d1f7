package com.to.adsdk.listener;

import com.to.ad.ToAdError;
import com.to.ad.ToAdInfo;
import com.to.adsdk.rewardvideo.BaseRewardVideoAd;

/**
 * Reward-video load results. onAdFailed is called once, after every fallback source has failed.
 */
public interface RewardVideoAdListener {
    /**
     * 请求视频广告
     */
    void onAdRequest(ToAdInfo adInfo);

    /**
     * 视频广告加载完成
     * @param rewardVideoAd 广告对象
     * @param fromCache 是否来自缓存
     */
    void onAdLoaded(BaseRewardVideoAd rewardVideoAd, ToAdInfo adInfo, boolean fromCache);

    /**
     * 视频广告加载失败
     * @param error 失败信息
     */
    void onAdFailed(ToAdError error, ToAdInfo adInfo);

}
