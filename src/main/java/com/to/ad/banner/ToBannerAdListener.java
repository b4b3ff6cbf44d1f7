/*
 * Banner ad callbacks for the host, covering load and failure, auto-refresh, show, click, close
 * and destroy.
 */
package com.to.ad.banner;

import com.to.ad.ToAdError;
import com.to.ad.ToAdInfo;

/**
 * A class with empty bodies, so the host overrides only the events it needs. ToBannerAd hands it
 * to its wrapper through updateBannerListener, and onBannerLoaded also passes the banner and
 * whether it came from cache.
 */
public class ToBannerAdListener {
    /**
     * 广告加载成功
     */
    public void onBannerLoaded(ToBannerAd toBannerAd, ToAdInfo adInfo, boolean fromCache) {

    }

    /**
     * 广告加载失败
     */
    public void onBannerFailed(ToAdError errorCode, ToAdInfo adInfo) {

    }

    /**
     * 轮播：自动刷新成功
     */
    public void onBannerAutoRefreshed(ToAdInfo adInfo) {

    }

    /**
     * 轮播：自动刷新失败
     */
    public void onBannerAutoRefreshFail(ToAdError errorCode, ToAdInfo adInfo) {

    }

    /**
     * 广告显示
     */
    public void onBannerShow(ToAdInfo adInfo) {

    }

    /**
     * 广告点击
     */
    public void onBannerClicked(ToAdInfo adInfo) {

    }

    /**
     * 广告被关闭
     * 调用{@link ToBannerAd#show(ViewGroup)}该方法添加的广告
     */
    public void onBannerClose(ToAdInfo adInfo) {

    }

    /**
     * 广告被销毁
     * 调用{@link ToBannerAd#show(ViewGroup)}该方法添加的广告
     */
    public void onBannerDestroy(ToAdInfo adInfo) {

    }
}
