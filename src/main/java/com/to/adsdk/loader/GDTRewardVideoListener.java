/*
 * Receives reward video events for one uncached load and forwards them to the GdtRewardVideoAd
 * wrapper with the info built at request time. It tells the caller's listener only on load or
 * failure, keeps the loader's cache entry for the placement id up to date, and sends dots. Its
 * fields are all fixed at construction.
 */
package com.to.adsdk.loader;

import android.app.Activity;

import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;
import com.to.ad.ToAdError;
import com.to.ad.ToAdInfo;
import com.to.adsdk.AdConfig;
import com.to.adsdk.AdManager;
import com.to.adsdk.listener.RewardVideoAdListener;
import com.to.adsdk.rewardvideo.GdtRewardVideoAd;
import com.to.base.common.TLog;

class GDTRewardVideoListener implements RewardVideoADListener {
    final RewardVideoAdListener listener;
    final ToAdInfo adInfo;
    final AdConfig adParams;
    final Activity activity;
    final String adTraceId;
    final String adScene;
    final GDTAdLoader outer;
    final String adPlatformAdId;
    final GdtRewardVideoAd adWrapper;

    GDTRewardVideoListener(GDTAdLoader outer, final String adPlatformAdId, RewardVideoAdListener listener,
                           final GdtRewardVideoAd adWrapper,
                           final ToAdInfo adInfo,
                           final AdConfig adParams,
                           Activity activity,
                           final String adTraceId,
                           final String adScene) {
        this.outer = outer;
        this.adPlatformAdId = adPlatformAdId;
        this.listener = listener;
        this.adWrapper = adWrapper;
        this.adInfo = adInfo;
        this.adParams = adParams;
        this.activity = activity;
        this.adTraceId = adTraceId;
        this.adScene = adScene;
    }

    @Override
    public void onADExpose() {
        // 激励视频广告曝光回调
    }

    @Override
    public void onADClick() {
        // 激励视频广告点击回调
        adWrapper.onRewardedVideoAdPlayClicked(adInfo);
    }

    @Override
    public void onReward() {
        // 激励视频广告奖励发放回调
        adWrapper.onReward(adInfo);
    }

    @Override
    public void onADClose() {
        // 激励视频广告关闭回调
        adWrapper.onRewardedVideoAdClosed(adInfo);
    }

    @Override
    public void onVideoComplete() {
        // 激励视频广告视频播放完毕回调
        adWrapper.onRewardedVideoAdPlayEnd(adInfo);
    }

    /**
     * The failure dot is sent and the cache entry is removed before any callback. With advance()
     * set, the request is passed to AdManager.loadRewardVideo with the same listener; otherwise
     * the caller gets the SDK's error code and message.
     */
    @Override
    public void onError(AdError adError) {
        // 激励视频广告发生异常回调
        TLog.e("ToSdk", "GDTAdLoader", "loadRewardVideoAd onAdError",
                adError.getErrorCode(), adError.getErrorMsg(), adPlatformAdId);
        outer.reportDot("9000000040", "14", adParams);
        // getInstance returns the same singleton as outer, so this clears the same cache that
        // onADLoad fills.
        GDTAdLoader.getInstance().removeCacheAd(adPlatformAdId);
        if (adParams.advance()) {
            AdManager.getInstance().loadRewardVideo(activity, adParams, listener);
        } else if (listener != null) {
            listener.onAdFailed(new ToAdError(String.valueOf(adError.getErrorCode()),
                    adError.getErrorMsg()), GDTAdLoader.buildAdInfo(adTraceId, adPlatformAdId,
                    adScene));
        }
    }

    @Override
    public void onVideoCached() {
        // 激励视频广告视频素材下载完成回调
    }

    /**
     * Show and play-start are forwarded in that order. The cache entry is then removed, so an ad
     * that has been shown is not handed out again by a later cache lookup.
     */
    @Override
    public void onADShow() {
        adWrapper.onAdShow(adInfo);
        adWrapper.onRewardedVideoAdPlayStart(adInfo);
        GDTAdLoader.getInstance().removeCacheAd(adPlatformAdId);
    }

    /**
     * The listener hears about the load with the from-cache flag false before the wrapper is
     * cached. Later requests for the same placement id can then reuse it until it is shown, fails
     * or is cleared.
     */
    @Override
    public void onADLoad() {
        TLog.i("ToSdk", "GDTAdLoader", "loadRewardVideoAd onRewardVideoAdLoad", adPlatformAdId);
        if (listener != null) {
            listener.onAdLoaded(adWrapper, adInfo, false);
        }
        outer.putCacheAd(adPlatformAdId, adWrapper);
        outer.reportDot("9000000039", "14", adParams);
    }
}
