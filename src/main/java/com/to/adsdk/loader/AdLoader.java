package com.to.adsdk.loader;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.to.ad.banner.ToBannerAdListener;
import com.to.adsdk.AdConfig;
import com.to.adsdk.listener.AdLoadCallback;
import com.to.adsdk.listener.AdLoadListener;
import com.to.adsdk.listener.InterstitialAdListener;
import com.to.adsdk.listener.RewardVideoAdListener;
import com.to.adsdk.listener.SplashAdListener;

/**
 * 广告加载器.
 * 接口对应平台加载广告方法。事件监听到对应listener层
 */

public interface AdLoader {


    /**
     * 加载开屏广告
     *
     * @param activity        top宿主activity
     * @param adParams        广告参数
     * @param skipContainer   跳过按钮所在容器
     * @param bottomContainer 广告容器
     * @param listener        广告监听器 {@link SplashAdListener}
     */
    void loadSplashAd(Activity activity,
                      AdConfig adParams,
                      View skipContainer,
                      ViewGroup bottomContainer,
                      SplashAdListener listener);

    /**
     * 加载Banner广告
     *
     * @param activity top宿主activity
     * @param adParams 广告参数
     * @param listener 广告监听器
     */
    void loadBannerAd(Activity activity,
                      AdConfig adParams,
                      ToBannerAdListener listener);


    /**
     * 加载插屏广告
     *
     * @param activity top宿主activity
     * @param adParams 广告参数
     * @param listener 广告监听器
     */
    void loadInterstitialAd(Activity activity,
                            AdConfig adParams,
                            InterstitialAdListener listener);

    /**
     * 加载原生广告
     *
     * @param activity top宿主activity
     * @param adParams 广告参数
     * @param callback 广告监听器
     */
    void loadNativeAd(Activity activity,
                      AdConfig adParams,
                      AdLoadCallback callback);

    /**
     * 加载激励广告
     *
     * @param activity top宿主activity
     * @param adParams 广告参数
     * @param listener 广告监听器
     */
    void loadRewardVideoAd(Activity activity,
                           AdConfig adParams,
                           RewardVideoAdListener listener);

    /**
     * 加载Draw视频广告
     *
     * @param activity top宿主activity
     * @param adParams 广告参数
     * @param listener 广告信息监听器
     */
    void loadDrawVideoAd(Activity activity,
                         AdConfig adParams,
                         AdLoadListener listener);
}
