/*
 * Connects the AdLoader calls to the com.qq.e SDK for splash, native express and reward video.
 * Banner loading only logs. Interstitial and draw video requests are passed to AdManager when
 * advance() is set; otherwise they fail with "-9995". Reward video ads go into the BaseAdLoader
 * cache under the placement id when they load, and GDTRewardVideoListener removes them on show or
 * error. Info objects here carry adSource "8" and the placement id as adSourceAdId, with no
 * adPlatform, unlike ATAdLoader.
 */
package com.to.adsdk.loader;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.ads.cfg.GDTAD;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.splash.SplashAD;
import com.to.ad.ToAdError;
import com.to.ad.ToAdInfo;
import com.to.ad.banner.ToBannerAdListener;
import com.to.adsdk.AdConfig;
import com.to.adsdk.AdManager;
import com.to.adsdk.listener.AdLoadCallback;
import com.to.adsdk.listener.AdLoadListener;
import com.to.adsdk.listener.InterstitialAdListener;
import com.to.adsdk.listener.RewardVideoAdListener;
import com.to.adsdk.listener.SplashAdListener;
import com.to.adsdk.nativead.GdtNativeExpressAd;
import com.to.adsdk.rewardvideo.BaseRewardVideoAd;
import com.to.adsdk.rewardvideo.GdtRewardVideoAd;
import com.to.base.common.TLog;
import com.to.tosdk.ToSdkAdDot;
import com.to.tosdk.ToSdkDotHelper;

/**
 * 广点通 广告加载器
 */
public class GDTAdLoader extends BaseAdLoader {

    /**
     * Private, so InstanceHolder creates the only instance; the constructor logs the SDK config
     * class name.
     */
    private GDTAdLoader() {
        TLog.d("ToSdk", "GDTAdLoader", "GDTAdLoader", GDTAD.class.getCanonicalName());
    }

    public static GDTAdLoader getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * The placement id is stored as adSourceAdId, not adPlatformAdId. No network data is available
     * here, so every event gets the same shape of info.
     */
    public static ToAdInfo buildAdInfo(String traceId, String adSourceAdId, String adScene) {
        return new ToAdInfo.Builder()
                .adSource("8")
                .adTraceId(traceId)
                .adSourceAdId(adSourceAdId)
                .adScene(adScene)
                .build();
    }

    /**
     * Package-private so the listener classes in this package can send dots through the loader
     * they hold. A null adParams sends a dot with only the action, type and source.
     */
    void reportDot(String adAction,
                   String adType,
                   AdConfig adParams) {
        ToSdkAdDot.Builder builder = new ToSdkAdDot.Builder()
                .adAction(adAction)
                .adType(adType)
                .adSource("8");
        if (adParams != null) {
            builder.adTraceId(adParams.getTraceId())
                    .adSourceAdId(adParams.getPlacementId())
                    .adSceneId(adParams.getTag())
                    .adScene(adParams.getScene());
        }
        ToSdkDotHelper.adDot(builder.build());
    }

    @Override
    public void loadSplashAd(final Activity activity,
                             final AdConfig adParams,
                             final View skipContainer,
                             final ViewGroup bottomContainer,
                             final SplashAdListener listener) {
        // A null config returns without notifying the listener.
        if (adParams == null) {
            return;
        }
        final String adTraceId = adParams.getTraceId();
        final String adPlatformAdId = adParams.getPlacementId();
        final String adSceneId = adParams.getTag();
        final String adScene = adParams.getScene();
        TLog.i("ToSdk", "GDTAdLoader", "开始加载 开屏广告", adSceneId, adPlatformAdId);
        // fetchAndShowIn loads the splash and shows it in bottomContainer; there is no separate
        // show step. getAppId is used here and for reward video.
        new SplashAD(activity,
                skipContainer, // 跳过按钮所在容器（自定义跳过按钮时传入）
                adParams.getAppId(),
                adPlatformAdId,
                new GDTSplashListener(this,
                        listener,
                        adTraceId,
                        adPlatformAdId,
                        adScene,
                        adParams,
                        activity,
                        skipContainer,
                        bottomContainer),
                0,
                null
        ).fetchAndShowIn(bottomContainer);
        // onAdRequest is sent after fetchAndShowIn has been called, whereas the reward video path
        // sends it before the SDK object is created.
        if (listener != null) {
            listener.onAdRequest(buildAdInfo(adTraceId, adPlatformAdId, adScene));
        }
        // As in ATAdLoader, splash loads send a dot with type "10".
        reportDot("9000000038", "10", adParams);
    }

    @Override
    public void loadBannerAd(Activity activity,
                             AdConfig adParams,
                             ToBannerAdListener listener) {
        // The listener is never called, so a caller waiting for a banner from this loader gets no
        // result.
        TLog.e("ToSdk", "GDTAdLoader", "no implementation");
    }

    @Override
    public void loadInterstitialAd(@NonNull Activity activity,
                                   @NonNull AdConfig adParams,
                                   InterstitialAdListener listener) {
        // No null check is made: adParams must not be null, or this line throws.
        final String adTraceId = adParams.getTraceId();
        final String adPlatformAdId = adParams.getPlacementId();
        final String adSceneId = adParams.getTag();
        final String adScene = adParams.getScene();
        TLog.d("ToSdk", "GDTAdLoader", "loadInterstitialAd", "no implementation");
        // With advance() set, the request goes to AdManager.loadInterstitial; otherwise the
        // listener gets onAdFailed with code "-9995".
        if (adParams.advance()) {
            AdManager.getInstance().loadInterstitial(activity, adParams, listener);
        } else {
            if (listener != null) {
                listener.onAdFailed(new ToAdError(String.valueOf(-9995),
                        "method no implementation"), buildAdInfo(adTraceId, adPlatformAdId,
                        adScene));
            }
        }
    }

    @Override
    public void loadNativeAd(Activity activity,
                             AdConfig adParams,
                             AdLoadCallback callback) {
        if (adParams == null) {
            return;
        }
        // GdtNativeExpressAd receives the callback directly, and the dot uses type "11".
        new GdtNativeExpressAd(activity, adParams, callback).loadAd();
        reportDot("9000000038", "11", adParams);
    }

    @Override
    public void loadRewardVideoAd(Activity activity,
                                  AdConfig adParams,
                                  RewardVideoAdListener listener) {
        if (adParams == null) {
            return;
        }
        String adPlatformAdId = adParams.getPlacementId();//adCode id
        String adScene = adParams.getScene();
        boolean isCacheAvailable = adParams.isPreferCache();
        boolean isLoadForCache = adParams.isFinished();
        TLog.i("ToSdk", "GDTAdLoader", "开始加载 激励视频广告",
                adPlatformAdId,
                "isCacheAvailable", isCacheAvailable,
                "isLoadForCache", isLoadForCache);
        // Unlike ATAdLoader, there is no readiness check. Any cached ad that has not been cleared
        // is returned at once with the from-cache flag set to true.
        if (isCacheAvailable) {
            // 获取缓存广告
            BaseRewardVideoAd gdtVideoAd = getCacheAd(adPlatformAdId);
            if (gdtVideoAd != null) {
                gdtVideoAd.setSceneInfo(adScene, adParams.getTag());
                TLog.i("ToSdk", "GDTAdLoader", "onRewardedVideoAdLoaded from cache", adPlatformAdId);
                if (listener != null) {
                    // 使用缓存广告回调
                    listener.onAdLoaded(gdtVideoAd, buildAdInfo(gdtVideoAd.getTraceId(),
                            adPlatformAdId, adScene), true);
                }
                // The return skips onAdRequest, a new SDK request and the load dot.
                return;
            }
        }
        String adTraceId = adParams.getTraceId();
        if (listener != null) {
            listener.onAdRequest(buildAdInfo(adTraceId, adPlatformAdId, adScene));
        }
        // The wrapper is created before RewardVideoAD so the listener can hold it.
        // setRewardVideoAd links the two after construction.
        GdtRewardVideoAd adWrap = new GdtRewardVideoAd(adParams);
        // This one info object is built at request time and reused for every wrapper event the
        // listener forwards.
        ToAdInfo adInfo = buildAdInfo(adTraceId, adPlatformAdId, adScene);
        String appId = adParams.getAppId();
        GDTRewardVideoListener adListener =
                new GDTRewardVideoListener(this, adPlatformAdId, listener, adWrap, adInfo, adParams,
                        activity, adTraceId, adScene);
        RewardVideoAD rewardVideoAd = new RewardVideoAD(activity,
                appId, adPlatformAdId, adListener);
        adWrap.setRewardVideoAd(rewardVideoAd);
        // 加载激励视频广告
        rewardVideoAd.loadAD();
        // The dot uses type "14" and is sent after loadAD() has been called.
        reportDot("9000000038", "14", adParams);
    }

    @Override
    public void loadDrawVideoAd(Activity activity, AdConfig adParams,
                                AdLoadListener listener) {
        // adParams must not be null here either; there is no guard.
        String adTraceId = adParams.getTraceId();
        String adPlatformAdId = adParams.getPlacementId();
        String adSceneId = adParams.getTag();
        String adScene = adParams.getScene();
        TLog.d("ToSdk", "GDTAdLoader", "loadDrawVideoAd", "no implementation",
                adSceneId, adPlatformAdId);
        // With advance() set, draw video requests go to AdManager.loadDrawVideoAd; otherwise the
        // listener gets error "-9995".
        if (adParams.advance()) {
            AdManager.getInstance().loadDrawVideoAd(activity, adParams, listener);
        } else {
            if (listener != null) {
                listener.onAdError(new ToAdError(String.valueOf(-9995),
                        "method no implementation"), buildAdInfo(adTraceId, adPlatformAdId,
                        adScene));
            }
        }
    }

    /**
     * Holds the single loader, which is created the first time getInstance runs.
     */
    static final class InstanceHolder {
        static final GDTAdLoader INSTANCE = new GDTAdLoader();
    }
}
