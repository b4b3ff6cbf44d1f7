package com.to.adsdk.listener;

import com.to.ad.ToAdError;
import com.to.adsdk.nativead.BaseNativeAd;

/**
 * Native load results. onLoadFailed also receives AdManager's -9998 error, which comes without ad
 * info.
 */
public abstract class AdLoadCallback {
    /**
     * 加载成功
     * @param abstractAd 广告对象
     */
    public abstract void onLoadSucceeded(BaseNativeAd abstractAd);

    /**
     * 广告加载失败
     * @param error 失败信息
     */
    public abstract void onLoadFailed(ToAdError error);

}
