package com.to.adsdk.listener;

import com.to.ad.ToAdError;
import com.to.ad.ToAdInfo;
import com.to.adsdk.ads.AdView;

/**
 * Splash lifecycle. Load, show, click, dismiss and countdown-end each arrive as a separate
 * callback carrying ToAdInfo.
 */
public interface SplashAdListener {
    /**
     * 请求开屏广告
     */
    void onAdRequest(ToAdInfo adInfo);

    /**
     * 开屏广告加载完成
     * @param splashAdView 广告对象
     * @param fromCache 是否来自缓存
     */
    void onAdLoaded(AdView splashAdView, ToAdInfo adInfo, boolean fromCache);

    /**
     * 开屏广告加载失败
     * @param error 失败信息
     */
    void onAdError(ToAdError error, ToAdInfo adInfo);

    /**
     * 开屏广告展示
     */
    void onAdShown(ToAdInfo adInfo);

    /**
     * 开屏广告被点击
     */
    void onAdClicked(ToAdInfo adInfo);

    /**
     * 开屏广告被关闭
     */
    void onAdDismissed(ToAdInfo adInfo);

    /**
     * 开屏广告倒计时结束
     */
    void onAdCountdownFinished(ToAdInfo adInfo);
}
