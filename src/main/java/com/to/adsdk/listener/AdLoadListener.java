package com.to.adsdk.listener;

import com.to.ad.ToAdError;
import com.to.ad.ToAdInfo;
import com.to.adsdk.drawvideo.BaseDrawVideoAd;

/**
 * Draw-video result callback. onAdError also receives AdManager's -9998 config error.
 */
public interface AdLoadListener {
    /**
     * 广告加载完成
     * @param drawVideoAd 广告对象
     */
    void onAdReady(BaseDrawVideoAd drawVideoAd);

    /**
     * 广告加载失败
     * @param error 失败信息
     */
    void onAdError(ToAdError error, ToAdInfo adInfo);
}
