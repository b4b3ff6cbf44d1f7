package com.to.ad.drawvideo;

import android.view.View;

import com.to.ad.ToAdError;

/**
 * 信息流视频广告监听器
 */
public abstract class ToDrawVideoAdListener {
    /**
     * 广告渲染回调
     * @param adView the ad view
     */
    public abstract void onViewRender(View adView);

    /**
     * 广告点击回调
     * @param adView the clicked ad view
     */
    public abstract void onAdClicked(View adView);

    /**
     * 广告错误回调
     * @param adError the ad error
     */
    public abstract void onAdError(ToAdError adError);
}
