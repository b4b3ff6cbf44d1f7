/*
 * Connects the shared AdLoader calls to the com.anythink SDK classes. Each load method reads the
 * trace id, placement id, tag and scene from AdConfig, builds the SDK ad object, attaches a
 * listener object that receives the SDK's events, starts the request and sends a tracking dot.
 * Interstitial and reward video loads can first look up an ad held in the BaseAdLoader cache under
 * the placement id. A ready cached ad skips the network request and is handed straight to the
 * caller with the from-cache flag set to true. The listener and cache-callback objects are given
 * this loader and the placement id. Draw video is not loaded here.
 */
package com.to.adsdk.loader;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATSDK;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.splashad.api.ATSplashAd;
import com.to.ad.ToAdError;
import com.to.ad.ToAdInfo;
import com.to.ad.banner.ToBannerAdListener;
import com.to.adsdk.AdConfig;
import com.to.adsdk.AdManager;
import com.to.adsdk.banner.BannerAdWrap;
import com.to.adsdk.interstitial.TopOnInterstitialAd;
import com.to.adsdk.listener.AdLoadCallback;
import com.to.adsdk.listener.AdLoadListener;
import com.to.adsdk.listener.InterstitialAdListener;
import com.to.adsdk.listener.RewardVideoAdListener;
import com.to.adsdk.listener.SplashAdListener;
import com.to.adsdk.nativead.TopOnNativeAd;
import com.to.adsdk.rewardvideo.AnythinkRewardVideoAd;
import com.to.base.common.TLog;
import com.to.tosdk.ToSdkAdDot;
import com.to.tosdk.ToSdkDotHelper;

/**
 * Topon 广告加载器
 */
public class ATAdLoader extends BaseAdLoader {


    /**
     * Private, so the only instance is the one InstanceHolder creates; it logs the SDK version
     * name when it is built.
     */
    private ATAdLoader() {
        TLog.d("ToSdk", "ATAdLoader", "ATAdLoader", ATSDK.getSDKVersionName());
    }

    /**
     * InstanceHolder is initialized the first time this runs, and class initialization happens
     * once, so every caller gets the same loader.
     */
    public static ATAdLoader getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Static so the listener classes can build the same info object. adPlatform is always "2".
     * When adInfo is null, as on a cache hit or a request callback, adSource and adSourceAdId stay
     * unset; when present they come from the network firm id and the network placement id.
     */
    public static ToAdInfo buildAdInfo(String adTraceId, String adPlatformAdId, String adScene, ATAdInfo adInfo) {
        ToAdInfo.Builder builder = new ToAdInfo.Builder()
                .adPlatform("2")
                .adPlatformAdId(adPlatformAdId)
                .adTraceId(adTraceId)
                .adScene(adScene);
        if (adInfo != null) {
            builder.adSource(String.valueOf(adInfo.getNetworkFirmId()))
                    .adSourceAdId(adInfo.getNetworkPlacementId())
                    .atAdInfo(adInfo);
        }
        return builder.build();
    }

    /**
     * Same pattern as buildAdInfo, but sent as a tracking dot. A null adParams leaves the trace,
     * placement, tag and scene fields unset. A null adInfo, which every load method in this class
     * passes, leaves the source fields unset.
     */
    public static void reportDot(String adAction,
                                 String adType,
                                 AdConfig adParams,
                                 ATAdInfo adInfo) {
        ToSdkAdDot.Builder builder = new ToSdkAdDot.Builder()
                .adAction(adAction)
                .adPlatform("2")
                .adType(adType);
        if (adParams != null) {
            builder.adTraceId(adParams.getTraceId())
                    .adPlatformAdId(adParams.getPlacementId())
                    .adSceneId(adParams.getTag())
                    .adScene(adParams.getScene());
        }
        if (adInfo != null) {
            builder.adSource(String.valueOf(adInfo.getNetworkFirmId()))
                    .adSourceAdId(adInfo.getNetworkPlacementId());
        }
        ToSdkDotHelper.adDot(builder.build());
    }

    @Override
    public void loadSplashAd(Activity activity,
                             AdConfig adParams,
                             View skipContainer,
                             ViewGroup bottomContainer,
                             SplashAdListener listener) {
        // A null config returns without any callback, so the caller's listener hears nothing.
        if (adParams == null) {
            return;
        }
        String adTraceId = adParams.getTraceId();
        String adPlatformAdId = adParams.getPlacementId();
        String adSceneId = adParams.getTag();
        String adScene = adParams.getScene();
        TLog.i("ToSdk", "ATAdLoader", "开始加载 开屏广告", "adSceneId:" +
                adSceneId, "adCodeId:" + adPlatformAdId);
        // The ATSplashAd is not stored in a field. Every later splash event reaches the caller
        // through AnythinkSplashListener, which is given both containers and the activity so it
        // can use them later.
        new ATSplashAd(activity,
                bottomContainer,
                adPlatformAdId,
                new AnythinkSplashListener(this,
                        listener,
                        adTraceId,
                        adPlatformAdId,
                        adScene,
                        adParams,
                        activity,
                        skipContainer,
                        bottomContainer));
        // The dot is sent with type "10" after the splash object has been built; no network info
        // exists yet, so adInfo is null.
        reportDot("9000000038", "10", adParams, null);
    }

    @Override
    public void loadBannerAd(Activity activity,
                             AdConfig adParams,
                             ToBannerAdListener listener) {
        if (adParams == null) {
            return;
        }
        // Banner loading is left entirely to BannerAdWrap, which gets the listener before load()
        // is called; no dot is sent from here.
        TLog.i("ToSdk", "ATAdLoader", "开始加载 Banner广告", adParams.getPlacementId());
        BannerAdWrap adWrap = new BannerAdWrap(activity, adParams);
        adWrap.setAdListener(listener);
        adWrap.load();
    }

    @Override
    public void loadNativeAd(Activity activity, AdConfig adParams, AdLoadCallback callback) {
        if (adParams == null) {
            return;
        }
        TLog.i("ToSdk", "ATAdLoader", "开始加载 原生广告", adParams.getTag(), adParams.getPlacementId());
        // TopOnNativeAd receives the callback directly. The dot uses type "11" and is sent after
        // loadAd() has been called.
        new TopOnNativeAd(activity, adParams, callback).loadAd();
        reportDot("9000000038", "11", adParams, null);
    }

    @Override
    public void loadInterstitialAd(Activity activity,
                                   AdConfig adParams,
                                   InterstitialAdListener listener) {
        if (adParams == null) {
            return;
        }
        String adCodeId = adParams.getPlacementId();
        TLog.i("ToSdk", "ATAdLoader", "开始加载 插屏广告", adCodeId);
        // isPreferCache does two jobs: it decides whether the cache is read, and on a fresh load
        // it becomes the isCacheAvailable flag given to the listener.
        boolean isCache = adParams.isPreferCache();
        String adScene = adParams.getScene();
        if (isCache) {
            // 获取缓存广告
            TopOnInterstitialAd interstitialAd =
                    getCacheAd(adCodeId);
            // A cached ad that exists but is not ready falls through to a fresh load below. It is
            // not removed here, so its entry stays in the cache until it is replaced by a later
            // put or removed elsewhere.
            if (interstitialAd != null) {
                // The cached ad was loaded for an earlier request, so its scene is replaced with
                // this request's scene.
                interstitialAd.setScene(adScene);
                // 判断缓存广告是否准备就绪
                ATInterstitial atInterstitial =
                        interstitialAd.getAtInterstitial();
                boolean adReady = atInterstitial != null && atInterstitial.isAdReady();
                if (adReady) {
                    TLog.i("ToSdk", "ATAdLoader", "onInterstitialAdLoaded from cache", adCodeId);
                    // Reattaching the listener replaces the one set for the earlier request, so
                    // events from the cached ad now go to this caller. isCacheAvailable is passed
                    // as false on this path.
                    setInterstitialListener(activity, adParams, false, interstitialAd, listener);
                    if (listener != null) {
                        // 如果缓存广告已准备就绪，使用缓存广告回调
                        listener.onAdLoaded(interstitialAd,
                                buildAdInfo(interstitialAd.getTraceId(),
                                        adCodeId,
                                        adScene,
                                        null), true);
                    }
                    // A cache hit returns before onAdRequest and before the load dot, so neither
                    // fires for a reused ad.
                    return;
                }
            }
        }
        // The trace id for a fresh request comes from adParams. On the cache path above, the
        // wrapper's own trace id was used instead.
        String adTraceId = adParams.getTraceId();
        if (listener != null) {
            listener.onAdRequest(buildAdInfo(adTraceId, adCodeId, adScene, null));
        }
        // The SDK object and its wrapper are created per request; the wrapper also receives
        // adParams.
        ATInterstitial interstitialAd = new ATInterstitial(activity, adCodeId);
        TopOnInterstitialAd interstitialAdWrap = new TopOnInterstitialAd(interstitialAd, adParams);
        // The listener is attached before load() so that load results from the SDK reach it.
        setInterstitialListener(activity, adParams, isCache, interstitialAdWrap, listener);
        interstitialAd.load();
        // The dot for this load uses type "13".
        reportDot("9000000038", "13", adParams, null);
    }

    /**
     * Wires one interstitial wrapper to this loader. Cache events go to an
     * InterstitialCacheCallback keyed by placement id, and SDK events go to an
     * AnythinkInterstitialListener built from the request's config and the wrapper's trace id.
     */
    private void setInterstitialListener(final Activity activity,
                                         AdConfig adParams,
                                         boolean isCacheAvailable,
                                         final TopOnInterstitialAd interstitialAd,
                                         final InterstitialAdListener listener) {
        // With a null wrapper, neither the cache callback nor the SDK listener is set.
        if (interstitialAd == null) {
            return;
        }
        String adCodeId = adParams.getPlacementId();
        String adScene = adParams.getScene();
        // The trace id comes from the wrapper, not from adParams. When a cached ad is reused, its
        // events therefore keep the trace id of the request that loaded it. For example, an ad
        // loaded under trace A and reused by a request with trace B still reports trace A.
        String adTraceId = interstitialAd.getTraceId();
        //设置缓存监听器
        interstitialAd.setCallback(new InterstitialCacheCallback(this, adCodeId));
        ATInterstitial interstitial = interstitialAd.getAtInterstitial();
        // Without an SDK object there is nothing to attach the listener to, and the method stops
        // after setting the cache callback.
        if (interstitial == null) {
            return;
        }
        interstitial.setAdListener(new AnythinkInterstitialListener(this,
                adCodeId,
                isCacheAvailable,
                listener,
                interstitialAd,
                adTraceId,
                adScene,
                adParams,
                interstitial,
                activity));
    }

    @Override
    public void loadRewardVideoAd(Activity activity,
                                  AdConfig adParams,
                                  RewardVideoAdListener listener) {
        if (adParams == null) {
            return;
        }
        String adCodeId = adParams.getPlacementId();//adCode id
        TLog.i("ToSdk", "ATAdLoader", "开始加载 激励视频广告",
                adCodeId,
                "isCacheAvailable", adParams.isPreferCache(),
                "isLoadForCache", adParams.isFinished());
        // As for interstitials, this flag chooses whether the cache is read and is passed to the
        // listener on a fresh load.
        boolean isCache = adParams.isPreferCache();
        String adScene = adParams.getScene();
        if (isCache) {
            // 获取缓存广告
            AnythinkRewardVideoAd rewardVideoAd =
                    getCacheAd(adCodeId);
            // As for interstitials, a cached ad that is not ready stays in the cache and a fresh
            // load follows.
            if (rewardVideoAd != null) {
                // Both scene and tag of the reused ad are replaced with this request's values.
                rewardVideoAd.setSceneInfo(adScene, adParams.getTag());
                // 判断缓存广告是否准备就绪
                ATRewardVideoAd anythinkVideoAd =
                        rewardVideoAd.getRewardVideoAd();
                boolean adReady = anythinkVideoAd != null && anythinkVideoAd.isAdReady();
                if (adReady) {
                    TLog.i("ToSdk", "ATAdLoader", "onRewardedVideoAdLoaded from cache", adCodeId);
                    // isCacheAvailable is false here, and the new caller's listener replaces any
                    // listener set for the earlier request.
                    setRewardVideoListener(activity, adParams, false, rewardVideoAd, listener);
                    if (listener != null) {
                        // 如果缓存广告已准备就绪，使用缓存广告回调
                        listener.onAdLoaded(rewardVideoAd,
                                buildAdInfo(rewardVideoAd.getTraceId(), adCodeId,
                                        adScene,
                                        null), true);
                    }
                    // The return skips onAdRequest and the load dot for a reused ad.
                    return;
                }
            }
        }
        String adTraceId = adParams.getTraceId();
        if (listener != null) {
            listener.onAdRequest(buildAdInfo(adTraceId, adCodeId, adScene, null));
        }
        // A new SDK object and wrapper are built for each uncached request; the wrapper also keeps
        // adParams.
        ATRewardVideoAd atRewardVideoAd = new ATRewardVideoAd(activity, adCodeId);
        AnythinkRewardVideoAd rewardVideoAd = new AnythinkRewardVideoAd(atRewardVideoAd, adParams);

        // The listener is attached before load() is called.
        setRewardVideoListener(activity,
                adParams,
                isCache,
                rewardVideoAd,
                listener);
        atRewardVideoAd.load();
        // The dot for this load uses type "14".
        reportDot("9000000038", "14", adParams, null);
    }


    /**
     * Same wiring as setInterstitialListener, for reward video. The state listener keyed by
     * placement id is always set on a non-null wrapper, and the SDK listener is set only when
     * getRewardVideoAd returns an object.
     */
    private void setRewardVideoListener(final Activity activity,
                                        AdConfig adParams,
                                        boolean isCacheAvailable,
                                        AnythinkRewardVideoAd rewardVideoAd,
                                        final RewardVideoAdListener listener) {
        if (rewardVideoAd == null) {
            return;
        }
        String adCodeId = adParams.getPlacementId();
        String adScene = adParams.getScene();
        // As with interstitials, a reused ad keeps the trace id from its original load.
        String adTraceId = rewardVideoAd.getTraceId();
        //设置缓存监听器
        rewardVideoAd.setStateListener(new RewardVideoCacheCallback(this, adCodeId));
        ATRewardVideoAd anythinkVideoAd = rewardVideoAd.getRewardVideoAd();
        if (anythinkVideoAd == null) {
            return;
        }
        anythinkVideoAd.setAdListener(new AnythinkRewardVideoListener(this,
                adCodeId,
                isCacheAvailable,
                listener,
                rewardVideoAd,
                adTraceId,
                adScene,
                adParams,
                anythinkVideoAd,
                activity));
    }

    @Override
    public void loadDrawVideoAd(Activity activity, AdConfig adParams,
                                AdLoadListener listener) {
        // Unlike the other load methods, there is no null check here: adParams must not be null,
        // or getTraceId throws a NullPointerException.
        String adTraceId = adParams.getTraceId();
        String adCodeId = adParams.getPlacementId();
        String adSceneId = adParams.getTag();
        String adScene = adParams.getScene();
        TLog.d("ToSdk", "ATAdLoader", "loadDrawVideoAd", "no implementation",
                adSceneId, adCodeId);
        // This loader does not load draw video. With advance() set, the request goes to
        // AdManager.loadDrawVideoAd; otherwise the listener gets error "-9995".
        if (adParams.advance()) {
            AdManager.getInstance().loadDrawVideoAd(activity, adParams, listener);
        } else {
            if (listener != null) {
                listener.onAdError(new ToAdError(String.valueOf(-9995),
                        "method no implementation"), buildAdInfo(adTraceId, adCodeId,
                        adScene, null));
            }
        }
    }

    /**
     * Holds the single instance, which is created when this class is first initialized by
     * getInstance.
     */
    static final class InstanceHolder {
        static final ATAdLoader INSTANCE = new ATAdLoader();
    }
}
