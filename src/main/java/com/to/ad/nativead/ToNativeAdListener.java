package com.to.ad.nativead;

import android.view.View;

import com.to.ad.ToAdError;

/**
 * 信息流广告监听器
 */
public abstract class ToNativeAdListener {
    /**
     * 广告渲染回调
     * @param nativeAdWrap the wrapper of {@link ToNativeAdWrap}
     * @param adView the ad view
     */
    public abstract void onViewRender(ToNativeAdWrap nativeAdWrap, View adView);

    /**
     * 广告点击回调
     * @param adView the clicked ad view
     */
    public abstract void onAdClicked(View adView);

    /**
     * 广告错误回调
     * @param adError the ad error
     */
    public abstract void onError(ToAdError adError);

    /**
     * 广告关闭回调
     */
    public void onAdClosed() {}
}
