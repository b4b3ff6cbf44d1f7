package com.to.ad.interstitial;

import com.to.ad.ToAdError;
import com.to.ad.ToAdInfo;

/**
 * 插屏广告监听器
 * Every callback does nothing here, so subclasses override only what they need.
 */
public abstract class ToInterstitialListener {
    /**
     * 请求广告
     */
    public void onInterstitialAdRequest(ToAdInfo adInfo) {
    }

    /**
     * 广告加载完成
     * @param fromCache 是否来自缓存
     */
    public void onInterstitialAdLoaded(ToInterstitialAd ad, ToAdInfo adInfo, boolean fromCache) {
    }

    /**
     * 广告加载失败
     */
    public void onInterstitialAdFailed(ToAdError error, ToAdInfo adInfo) {
    }

    /**
     * 广告展示
     */
    public void onInterstitialAdShow(ToAdInfo adInfo) {
    }

    /**
     * 广告点击
     */
    public void onInterstitialAdClicked(ToAdInfo adInfo) {
    }

    /**
     * 广告关闭
     */
    public void onInterstitialAdClose(ToAdInfo adInfo) {
    }

    /**
     * 视频开始播放
     */
    public void onInterstitialAdVideoStart(ToAdInfo adInfo) {
    }

    /**
     * 视频播放结束
     */
    public void onInterstitialAdVideoEnd(ToAdInfo adInfo) {
    }

    /**
     * 视频播放失败
     */
    public void onInterstitialAdVideoError(ToAdInfo adInfo, ToAdError error) {
    }
}
