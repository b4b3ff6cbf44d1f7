package com.to.adsdk.drawvideo;

import android.view.View;

import com.to.ad.ToAdError;

/**
 * draw视频广告渲染回调
 */
public interface DrawVideoRenderListener {
    /**
     * 广告渲染结果回调
     */
    void onRendered(View view);

    /**
     * 渲染失败
     */
    void onRenderFailed(ToAdError adError);

    /**
     * 广告被点击
     */
    void onAdClicked(View view);
}
