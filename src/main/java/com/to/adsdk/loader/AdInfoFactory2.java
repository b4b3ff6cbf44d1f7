/*
 * Loads TT SDK ads of each format through one shared instance. Each load method returns at once on
 * a null config (banner aside), gets a TTAdNative from createAdNative, which initialises the SDK
 * the first time, and starts the SDK load with an AdSlot from buildAdSlot and a Tt*Listener
 * wrapper that is handed this loader. Splash, interstitial and reward video first tell a non-null
 * listener of the request. Every load that reaches the SDK then sends an ad dot through
 * reportAdDot. The sdkInited flag is the one state the loads share, and reward video may answer
 * from the cache and stop early.
 */
package com.to.adsdk.loader;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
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
import com.to.adsdk.rewardvideo.TtRewardVideoAd;
import com.to.base.AppContext;
import com.to.base.common.TLog;
import com.to.tosdk.ToSdkAdDot;
import com.to.tosdk.ToSdkDotHelper;

/**
 * 穿山甲(TT) 广告加载器
 * The config's app id is the TT app id, its placement id the code id; the config's width and
 * height are the accepted size.
 */
public class AdInfoFactory2 extends BaseAdLoader {

    /**
     * TT 开屏广告的拉取超时(毫秒)
     */
    private static final int SPLASH_FETCH_TIMEOUT = 3000;

    /**
     * Set once the TT SDK has been initialised with an app id; later loads skip the init.
     */
    private boolean sdkInited;

    /**
     * Private, so the only instance is the one InstanceHolder makes; it logs the TT SDK class name
     * once, on creation.
     */
    private AdInfoFactory2() {
        TLog.d("ToSdk", "TTAdLoader", "TTAdLoader", TTAdSdk.class.getCanonicalName());
    }

    /**
     * The JVM builds the holder's instance on the first call, once, even when several threads call
     * at the same time.
     */
    public static AdInfoFactory2 getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Source "15" is TT, as in the dots of the TT ad wrappers.
     */
    public static ToAdInfo buildAdInfo(String traceId, String codeId, String adScene) {
        // Fields come straight from the arguments, and null arguments are passed on to the builder
        // as they are.
        return new ToAdInfo.Builder()
                .adSource("15")
                .adTraceId(traceId)
                .adSourceAdId(codeId)
                .adScene(adScene)
                .build();
    }

    /**
     * With a null config only action, type and source "15" are sent.
     */
    void reportAdDot(String adAction, String adType, AdConfig config) {
        ToSdkAdDot.Builder builder = new ToSdkAdDot.Builder()
                .adAction(adAction)
                .adType(adType)
                .adSource("15");
        if (config != null) {
            builder.adTraceId(config.getTraceId())
                    .adSourceAdId(config.getPlacementId())
                    .adSceneId(config.getTag())
                    .adScene(config.getScene());
        }
        ToSdkDotHelper.adDot(builder.build());
    }

    /**
     * Inits the TT SDK with the source's app id on first use, then makes the loader for this
     * activity.
     */
    private TTAdNative createAdNative(Activity activity, AdConfig config) {
        // The flag lives on this single instance, so only the first config's app id is ever passed
        // to TTAdSdk.init; later configs with another app id skip the init.
        if (!sdkInited) {
            TLog.d("ToSdk", "TTAdLoader", "initTTSDK", config.getAppId());
            TTAdSdk.init(AppContext.getContext(), new TTAdConfig.Builder()
                    .appId(config.getAppId())
                    .build());
            sdkInited = true;
        }
        // A new TTAdNative is made for every load and bound to the activity passed in.
        return TTAdSdk.getAdManager().createAdNative(activity);
    }

    private AdSlot buildAdSlot(AdConfig config) {
        // Requests a single ad, and the config size is given both as the image size and as the
        // express view size: a 640x360 config asks for 640x360 in each.
        return new AdSlot.Builder()
                .setCodeId(config.getPlacementId())
                .setAdCount(1)
                .setImageAcceptedSize(config.getWidth(), config.getHeight())
                .setExpressViewAcceptedSize(config.getWidth(), config.getHeight())
                .build();
    }

    @Override
    public void loadSplashAd(Activity activity, AdConfig config, View skipView,
                             ViewGroup container, SplashAdListener callback) {
        // A null config ends the call with no callback and no dot.
        if (config == null) {
            return;
        }
        String codeId = config.getPlacementId();
        String traceId = config.getTraceId();
        String adScene = config.getScene();
        TLog.i("ToSdk", "TTAdLoader", "开始加载 开屏广告", config.getTag(), codeId);
        // onAdRequest fires before the SDK call, so the listener hears of the request before any
        // result the wrapper passes on.
        if (callback != null) {
            callback.onAdRequest(buildAdInfo(traceId, codeId, adScene));
        }
        // The wrapper keeps the views and the listener for the result, and the fetch gives up
        // after SPLASH_FETCH_TIMEOUT (3000 ms).
        createAdNative(activity, config).loadSplashAd(buildAdSlot(config),
                new TtSplashAdListener(this, codeId, config, activity, skipView, container, callback, traceId, adScene),
                SPLASH_FETCH_TIMEOUT);
        // The dot marks that the request was sent, not that it succeeded; the ad type is 10 here,
        // and the other formats use 13, 11, 14 and 15.
        reportAdDot("9000000038", "10", config);
    }

    /**
     * TT serves no banners here: the next source is tried, else the listener gets -9995.
     */
    @Override
    public void loadBannerAd(Activity activity, AdConfig config, ToBannerAdListener listener) {
        String codeId = config.getPlacementId();
        TLog.d("ToSdk", "TTAdLoader", "loadBannerAd", "no implementation", config.getTag(), codeId);
        if (config.advance()) {
            AdManager.getInstance().loadBanner(activity, config, listener);
        } else if (listener != null) {
            // The error code is the string "-9995", and no request callback or dot is sent on this
            // path.
            listener.onBannerFailed(new ToAdError(String.valueOf(-9995), "method no implementation"),
                    buildAdInfo(config.getTraceId(), codeId, config.getScene()));
        }
    }

    @Override
    public void loadInterstitialAd(Activity activity, AdConfig config, InterstitialAdListener listener) {
        if (config == null) {
            return;
        }
        String codeId = config.getPlacementId();
        String traceId = config.getTraceId();
        String adScene = config.getScene();
        TLog.i("ToSdk", "TTAdLoader", "开始加载 插屏广告", codeId);
        if (listener != null) {
            listener.onAdRequest(buildAdInfo(traceId, codeId, adScene));
        }
        // Interstitials use the SDK's express interaction load.
        createAdNative(activity, config).loadInteractionExpressAd(buildAdSlot(config),
                new TtInteractionAdListener(this, codeId, listener, traceId, adScene, config));
        reportAdDot("9000000038", "13", config);
    }

    /**
     * A config with a layout gets a feed ad, rendered by the SDK-side code into that layout; one
     * without gets an express ad that the TT SDK renders itself.
     */
    @Override
    public void loadNativeAd(Activity activity, AdConfig config, AdLoadCallback callback) {
        if (config == null) {
            return;
        }
        String codeId = config.getPlacementId();
        TLog.i("ToSdk", "TTAdLoader", "开始加载 原生广告", config.getTag(), codeId);
        TTAdNative adNative = createAdNative(activity, config);
        if (config.getLayoutResId() != 0) {
            adNative.loadFeedAd(buildAdSlot(config),
                    new TtFeedAdListener(this, codeId, config, activity, callback));
        } else {
            adNative.loadNativeExpressAd(buildAdSlot(config),
                    new TtNativeAdListener(this, codeId, config, activity, callback));
        }
        // Native loads send no onAdRequest, and both branches send the same dot.
        reportAdDot("9000000038", "11", config);
    }

    @Override
    public void loadRewardVideoAd(Activity activity, AdConfig config, RewardVideoAdListener listener) {
        if (config == null) {
            return;
        }
        String codeId = config.getPlacementId();
        String adScene = config.getScene();
        // isPreferCache both allows serving from the cache here and is handed to the reward
        // wrapper.
        boolean isCacheAvailable = config.isPreferCache();
        TLog.i("ToSdk", "TTAdLoader", "开始加载 激励视频广告", codeId,
                "isCacheAvailable", isCacheAvailable,
                "isLoadForCache", config.isFinished());
        // As in GDTAdLoader, a cached ad is reused as it is; it leaves the cache when shown or
        // when its video fails.
        if (isCacheAvailable) {
            // getCacheAd looks up a ready ad by code id, and a miss falls through to a fresh load.
            TtRewardVideoAd cacheAd = getCacheAd(codeId);
            if (cacheAd != null) {
                // The cached ad is given the current scene and tag, since it may have been loaded
                // for another request.
                cacheAd.setSceneInfo(adScene, config.getTag());
                TLog.i("ToSdk", "TTAdLoader", "onRewardedVideoAdLoaded from cache", codeId);
                if (listener != null) {
                    // The info carries the cached ad's own trace id, not the config's, and true is
                    // passed as the third argument; no request callback, SDK load or dot follows.
                    listener.onAdLoaded(cacheAd, buildAdInfo(cacheAd.getTraceId(), codeId, adScene), true);
                }
                return;
            }
        }
        // A request under the config's trace id is made only on a cache miss or when caching is
        // off.
        String traceId = config.getTraceId();
        if (listener != null) {
            listener.onAdRequest(buildAdInfo(traceId, codeId, adScene));
        }
        createAdNative(activity, config).loadRewardVideoAd(buildAdSlot(config),
                new TtRewardVideoAdListener(this, codeId, config, activity, listener, traceId, adScene, isCacheAvailable));
        reportAdDot("9000000038", "14", config);
    }

    @Override
    public void loadDrawVideoAd(Activity activity, AdConfig config, AdLoadListener listener) {
        if (config == null) {
            return;
        }
        String codeId = config.getPlacementId();
        TLog.i("ToSdk", "TTAdLoader", "开始加载 Draw视频广告", codeId);
        // Draw ads use the express draw feed load, and no request callback is sent before it.
        createAdNative(activity, config).loadExpressDrawFeedAd(buildAdSlot(config),
                new TtDrawAdListener(this, codeId, config, activity, listener, config.getTraceId(), config.getScene()));
        reportAdDot("9000000038", "15", config);
    }

    /**
     * The singleton is built when INSTANCE is first accessed, as part of class initialisation.
     */
    static final class InstanceHolder {
        static final AdInfoFactory2 INSTANCE = new AdInfoFactory2();
    }
}
