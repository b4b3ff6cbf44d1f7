package ad.manager;

import android.app.Activity;
import android.text.TextUtils;

import com.to.ad.ToAdConfigInfo;
import com.to.ad.ToAdInfo;
import com.to.ad.ToAdParam;
import com.to.ad.banner.ToBannerAd;
import com.to.ad.banner.ToBannerAdListener;
import com.to.ad.banner.ToPreloadBannerListener;
import com.to.ad.drawvideo.ToDrawVideoAdListener;
import com.to.ad.hook.ToHookRewardVideoByInterstitialListener;
import com.to.ad.interstitial.ToInterstitialAd;
import com.to.ad.interstitial.ToInterstitialListener;
import com.to.ad.interstitial.ToPreloadInterstitialListener;
import com.to.ad.nativead.ToNativeAdListener;
import com.to.ad.rewardvideo.ToPreloadCashRewardVideoListener;
import com.to.ad.rewardvideo.ToPreloadRewardVideoListener;
import com.to.ad.rewardvideo.ToRewardVideoAd2;
import com.to.ad.rewardvideo.ToRewardVideoListener;
import com.to.ad.splash.ToExitSplashAdActivity;
import com.to.ad.splash.ToExitSplashCallback;
import com.to.ad.splash.ToSplashAdListener;
import com.to.adsdk.AdConfig;
import com.to.adsdk.AdManager;
import com.to.adsdk.drawvideo.BaseDrawVideoAd;
import com.to.adsdk.interstitial.ImmediateCloseInterstitialAd;
import com.to.adsdk.nativead.BaseNativeAd;
import com.to.adsdk.rewardvideo.LocalRewardVideoAd;
import com.to.adsdk.loader.AdInfoFactory;
import com.to.base.common.TLog;
import com.to.base.common.ThreadUtil;
import com.to.base.config.AdConfigManager;
import com.to.base.config.RewardVideoHookConfig;
import com.to.base.network2.AdConfigItem;
import com.to.base.network2.WithdrawApi;
import com.to.base.optimize.AdOptimizeConfigManager;
import com.to.tosdk.ToSdkAdDot;
import com.to.tosdk.ToSdkDotHelper;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Routes ad requests for each format to AdManager. It keeps soft-referenced native and banner ads
 * per scene id so that a preload can be picked up by a later load.
 */
public class AdManagerImpl {

    /**
     * Keyed by ad scene id. Soft references let the GC drop a cached ad under memory pressure, so
     * every read must handle get() returning null.
     */
    Map<String, SoftReference<BaseNativeAd>> nativeAdCache = new HashMap<>();
    Map<String, SoftReference<ToBannerAd>> bannerAdCache = new HashMap<>();

    private ToPreloadCashRewardVideoListener cashRewardVideoListener;

    // 退出应用是否展示闪屏广告
    boolean exitSplashEnabled = false;

    public AdManagerImpl() {
    }

    /**
     * 从远程读取广告配置
     */
    private void fetchAdConfig() {
        // The callback holds this instance, so the fetched result can update fields such as
        // exitSplashEnabled.
        WithdrawApi.fetchExitAdConfig(new AdConfigFetchCallback(this));
    }

    public String getConfigValue(String token) {
        return AdOptimizeConfigManager.getInstance().getConfigValue(token);
    }

    public String getConfigName(String token) {
        return AdOptimizeConfigManager.getInstance().getConfigName(token);
    }

    public void init() {
        fetchAdConfig();
    }

    /**
     * 加载激励视频广告
     */
    private void loadRewardVideoAdInternal(Activity activity, ToAdParam param, boolean isFinished, ToRewardVideoListener listener) {
        // A null param returns without calling the listener, so the caller gets no callback at
        // all.
        if (param == null) {
            return;
        }
        String tag = param.getAdSceneId();
        String adScene = param.getAdScene();
        AdConfig config = new AdConfig.AdConfigBuilder()
                .setTag(tag)
                .setPreferCache(true)
                .setFinished(isFinished)
                .setScene(adScene)
                .build();

        // 跳过广告
        if (AdConfigManager.isSkipAd()) {
            TLog.d("ToSdk", "ToAdManagerImpl",
                    "loadRewardVideoAdInternal",
                    "skipAd");
            if (listener != null) {
                ToAdInfo info = AdInfoFactory.createAdInfo(config.getTraceId(), adScene);
                ToRewardVideoAd2 ad = new ToRewardVideoAd2(new LocalRewardVideoAd(config), listener);
                // Delivered synchronously on the caller's thread, with false as the last argument.
                listener.onRewardedVideoAdLoaded(ad, info, false);
            }
            return;
        }

        RewardVideoHookConfig hookConfig = AdConfigManager.getRewardVideoHookConfig();
        if (hookConfig != null) {
            // A hook scene configured for this tag takes precedence over the
            // isHookRewardVideoEnabled switch below.
            String hookTag = hookConfig.getHookSceneId(tag);
            if (!TextUtils.isEmpty(hookTag)) {
                AdConfig hookAdConfig = new AdConfig.AdConfigBuilder()
                        .setTag(hookTag)
                        .setPreferCache(true)
                        .setFinished(isFinished)
                        .setScene(adScene)
                        .build();
                // The config was built with the hook scene id, then its tag is put back to the
                // caller's scene id. Anything reading getTag() from it, such as reportAdDot, then
                // sees the original scene.
                hookAdConfig.setTag(tag);
                // This goes through requestRewardVideoAd and so skips the interstitial skip check.
                // The skip case was already handled above.
                requestRewardVideoAd(activity, hookAdConfig, isFinished, listener);
                return;
            }
        }

        // 是否用插屏广告代替激励视频广告
        boolean hookRewardVideoEnabled = AdOptimizeConfigManager.getInstance().isHookRewardVideoEnabled(tag);
        if (hookRewardVideoEnabled) {
            // An interstitial is served in place of the reward video. It goes back through
            // loadInterstitialAdInternal, which rebuilds the config from param and repeats the
            // skip check.
            loadHookRewardVideoAd(activity, param, isFinished, listener);
        } else {
            AdManager.getInstance().loadRewardVideo(activity, config, new ToRewardVideoAdProxyListener(this, config, listener));
        }
    }

    /**
     * 设置开屏广告监听器
     */

    public void setSplashListener(ToSplashAdListener splashListener) {
        AdManager.getInstance().setSplashListener(splashListener);
    }

    /**
     * 设置激励视频广告monitor
     */
    public void setCashRewardVideoListener(ToPreloadCashRewardVideoListener listener) {
        this.cashRewardVideoListener = listener;
    }

    /**
     * 获取激励视频广告Listener
     */
    public ToPreloadCashRewardVideoListener getCashRewardVideoListener() {
        return this.cashRewardVideoListener;
    }

    /**
     * 预加载激励视频广告
     * @param activity activity
     * @param param    激励视频广告入参 见{@link ToAdParam}
     * @param listener 激励视频广告回调 见{@link ToPreloadRewardVideoListener}
     */
    public void preloadRewardVideoAd(Activity activity,
                                     ToAdParam param,
                                     ToPreloadRewardVideoListener listener) {
        TLog.d("ToSdk", "ToAdManagerImpl", "preloadRewardVideoAd");
        if (param == null) {
            return;
        }

        // Preloads pass isFinished true; loadRewardVideoAd passes false.
        loadRewardVideoAdInternal(activity, param, true, new PreloadRewardVideoListenerWrapper(this, listener));
    }

    /**
     * 加载激励视频广告
     * @param activity activity
     * @param param    激励视频广告入参 见{@link ToAdParam}
     * @param listener 激励视频广告回调 见{@link ToRewardVideoListener}
     */
    public void loadRewardVideoAd(Activity activity,
                                  ToAdParam param,
                                  ToRewardVideoListener listener) {
        TLog.d("ToSdk", "ToAdManagerImpl", "loadRewardVideoAd");

        loadRewardVideoAdInternal(activity, param, false, listener);
    }

    /**
     * 用插屏广告代替激励视频广告
     */
    private void loadHookRewardVideoAd(final Activity activity,
                                       final ToAdParam param,
                                       final boolean isFinished,
                                       final ToRewardVideoListener listener) {
        // Adapts interstitial callbacks to the caller's reward video listener.
        loadInterstitialAdInternal(activity, param, isFinished, new ToHookRewardVideoByInterstitialListener(listener));
    }

    private void requestRewardVideoAd(final Activity activity,
                                      final AdConfig config,
                                      final boolean isFinished,
                                      final ToRewardVideoListener listener) {
        // Used only by the hook scene path; config is already built, so no skip check happens
        // here.
        requestInterstitialAd(activity, config, isFinished, new RewardVideoByInterstitialListener(this, listener));
    }


    /**
     * 预加载插屏广告
     * @param activity activity
     * @param param    插屏广告入参 见{@link ToAdParam}
     * @param listener 插屏广告回调 见{@link ToPreloadInterstitialListener}
     */
    public void preloadInterstitialAd(Activity activity,
                                      ToAdParam param,
                                      ToPreloadInterstitialListener listener) {
        TLog.d("ToSdk", "ToAdManagerImpl", "preloadRewardVideoAd");
        if (param == null) {
            return;
        }

        // Preloads pass isFinished true; loadInterstitialAd passes false.
        loadInterstitialAdInternal(activity, param, true, new PreloadInterstitialListenerWrapper(this, listener));
    }

    /**
     * 加载插屏广告
     * @param activity activity
     * @param param    插屏广告入参 见{@link ToAdParam}
     * @param listener 插屏广告回调 见{@link ToInterstitialListener}
     */
    public void loadInterstitialAd(Activity activity,
                                   ToAdParam param,
                                   ToInterstitialListener listener) {
        TLog.d("ToSdk", "ToAdManagerImpl", "loadInterstitialAd");

        loadInterstitialAdInternal(activity, param, false, listener);
    }

    /**
     * 加载插屏广告
     */
    private void loadInterstitialAdInternal(Activity activity, ToAdParam param, boolean isFinished, ToInterstitialListener listener) {
        // A null param returns silently; the listener is never called.
        if (param == null) {
            return;
        }
        String adScene = param.getAdScene();
        AdConfig config = new AdConfig.AdConfigBuilder()
                .setTag(param.getAdSceneId())
                .setPreferCache(true)
                .setFinished(isFinished)
                .setScene(adScene)
                .build();

        // 跳过广告
        if (AdConfigManager.isSkipAd()) {
            TLog.d("ToSdk", "ToAdManagerImpl",
                    "loadInterstitialAd",
                    "skipAd");

            if (listener != null) {
                ToAdInfo info = AdInfoFactory.createAdInfo(config.getTraceId(), adScene);
                ToInterstitialAd ad = new ToInterstitialAd(new ImmediateCloseInterstitialAd(config), listener);
                // Skip path: an ad that closes immediately is delivered synchronously, with false
                // as the last argument.
                listener.onInterstitialAdLoaded(ad, info, false);
            }
            return;
        }

        requestInterstitialAd(activity, config, isFinished, listener);
    }

    private void requestInterstitialAd(Activity activity, AdConfig config, boolean isFinished, ToInterstitialListener listener) {
        AdManager.getInstance().loadInterstitial(activity, config, new ToInterstitialAdProxyListener(this, config, listener));
    }

    /**
     * 获取广告配置信息列表
     */
    public List<ToAdConfigInfo> getAdConfigList(String token) {
        // Never returns null. It is empty when there is no config for the token, and null items
        // are left out.
        List<ToAdConfigInfo> infoList = new ArrayList<>();

        LinkedList<AdConfigItem> list = AdOptimizeConfigManager.getInstance().getAdConfigList(token);
        if (list != null) {
            for (AdConfigItem configItem : list) {
                if (configItem == null) {
                    continue;
                }
                infoList.add(new ToAdConfigInfo(configItem));
            }
        }

        return infoList;
    }

    /**
     * 打点行为上报
     * @param action 广告行为
     * @param adType 广告类型
     */
    void reportAdDot(String action,
                             String adType,
                             AdConfig config,
                             ToAdInfo info) {
        // Without a config nothing is reported. Platform and source fields are added only when
        // info is non-null.
        if (config == null) {
            return;
        }

        ToSdkAdDot.Builder adDot = new ToSdkAdDot.Builder()
                .adAction(action)
                .adType(adType)
                .adAgency("1")
                .adTraceId(config.getTraceId())
                .adSceneId(config.getTag())
                .adScene(config.getScene());
        if (info != null) {
            adDot.adPlatform(info.getAdPlatform())
                    .adPlatformAdId(info.getAdPlatformAdId())
                    .adSource(info.getAdSource())
                    .adSourceAdId(info.getAdSourceAdId());
        }
        ToSdkDotHelper.adDot(adDot.build());
    }

    /**
     * 在UI线程展示渲染的广告
     */
    void renderNativeAdOnUiThread(Activity activity,
                                          BaseNativeAd ad,
                                          ToNativeAdListener listener) {
        boolean isMainThread = ThreadUtil.isMainThread();
        TLog.d("ToSdk", "ToAdManagerImpl",
                "renderNativeAdViewOnUIThread",
                isMainThread);
        // Rendering touches views, so off the main thread it is posted to the activity's UI
        // thread; activity must then be non-null.
        if (isMainThread) {
            renderNativeAdView(activity, ad, listener);
        } else {
            activity.runOnUiThread(new NativeAdRenderRunnable(this, activity, ad, listener));
        }
    }

    /**
     * 在UI线程展示渲染的广告
     */
    void renderDrawVideoAdOnUiThread(Activity activity,
                                             BaseDrawVideoAd ad,
                                             ToDrawVideoAdListener listener) {
        boolean isMainThread = ThreadUtil.isMainThread();
        TLog.d("ToSdk", "ToAdManagerImpl",
                "renderDrawVideoAdViewOnUIThread",
                isMainThread);
        // Same thread rule as renderNativeAdOnUiThread.
        if (isMainThread) {
            renderDrawVideoAdView(activity, ad, listener);
        } else {
            activity.runOnUiThread(new DrawVideoAdRenderRunnable(this, activity, ad, listener));
        }
    }

    public String getConfigAlias(String token) {
        return AdOptimizeConfigManager.getInstance().getConfigAlias(token);
    }

    /**
     * 预加载原生广告
     * @param activity       构造广告的activity
     */
    public void preloadNativeAd(final Activity activity,
                                ToAdParam param) {
        if (param == null) {
            return;
        }

        // The scene id is both the request tag and the cache key shared with loadNativeAd.
        String token = param.getAdSceneId();
        // 在map中寻找广告软引用，查询是否存在广告数据
        SoftReference<BaseNativeAd> cachedRef = nativeAdCache.get(token);
        if (cachedRef != null) {
            BaseNativeAd ad = cachedRef.get();
            // A cleared reference falls through to a fresh request.
            if (ad != null) {
                TLog.d("ToSdk", "ToAdManagerImpl", "preloadNativeAd",
                        "from cache" + "场景：" + token);
                return;
            }
        }

        AdConfig config = new AdConfig.AdConfigBuilder()
                .setTag(token)
                .setScene(param.getAdScene())
                .setLayoutResId(param.getNativeAdLayoutId())
                .setWidth(param.getAcceptedViewWidth())
                .setHeight(param.getAcceptedViewHeight())
                .build();
        AdManager.getInstance().loadNativeAd(activity, config, new NativeAdPreloadListener(this, token));
    }

    /**
     * 加载原生广告
     * @param activity       构造广告的activity
     */
    public void loadNativeAd(final Activity activity,
                             ToAdParam param,
                             ToNativeAdListener listener) {
        if (param == null) {
            return;
        }
        String token = param.getAdSceneId();
        AdConfig config = new AdConfig.AdConfigBuilder()
                .setTag(token)
                .setScene(param.getAdScene())
                .setLayoutResId(param.getNativeAdLayoutId())
                .setWidth(param.getAcceptedViewWidth())
                .setHeight(param.getAcceptedViewHeight())
                .build();
        // Removed, not read, so a cached native ad is handed out at most once. Later loads for the
        // scene request again unless something refills the cache.
        final SoftReference<BaseNativeAd> cachedRef = nativeAdCache.remove(token);
        if (cachedRef != null) {
            TLog.d("ToSdk", "ToAdManagerImpl",
                    "loadNativeAd",
                    "weakReference != null", "场景：" + token);
            final BaseNativeAd ad = cachedRef.get();
            if (ad != null) {
                TLog.d("ToSdk", "ToAdManagerImpl",
                        "loadNativeAd",
                        "from cache", "场景：" + token);
                // Gives the cached ad this call's config in place of the one it was preloaded
                // with.
                ad.updateAdInfo(config);
                renderNativeAdOnUiThread(activity, ad, listener);
                return;
            } else {
                TLog.d("ToSdk", "ToAdManagerImpl",
                        "loadNativeAd",
                        "weakReference.get() == null", "场景：" + token);
            }
        }

        // Reached when there was no entry or its soft reference had been cleared.
        AdManager.getInstance().loadNativeAd(activity, config, new NativeAdLoadListener(this, token, listener, activity));
    }

    /**
     * 渲染广告
     * @param activity       构造广告的activity
     * @param ad             原生广告对象 见 {@link BaseNativeAd}
     * @param listener       原生广告回调
     */
    void renderNativeAdView(Activity activity,
                                    BaseNativeAd ad,
                                    ToNativeAdListener listener) {
        TLog.d("ToSdk", "ToAdManagerImpl", "renderNativeAdView");
        if (ad != null) {
            // A null ad is ignored and the listener is not called.
            ad.show(activity, new NativeAdRenderListener(this, listener, ad));
        }
    }

    /**
     * banner广告预加载
     * @param activity       构造广告的activity
     * @param param          banner广告入参 见 {@link ToAdParam}
     * @param listener      banner广告回调
     */
    public void preloadBannerAd(Activity activity,
                                ToAdParam param,
                                ToPreloadBannerListener listener) {
        if (param == null) {
            return;
        }
        String token = param.getAdSceneId();
        // Read without removing, as in preloadNativeAd.
        SoftReference<ToBannerAd> cachedRef = bannerAdCache.get(token);
        TLog.d("ToSdk", "ToAdManagerImpl",
                "preloadBannerAd",
                "weakReference", cachedRef != null,
                "adSceneId", token);
        if (cachedRef != null) {
            ToBannerAd ad = cachedRef.get();
            // A live cached banner ends the preload without calling the listener.
            if (ad != null) {
                TLog.d("ToSdk", "ToAdManagerImpl",
                        "Banner广告 已存在", token);
                return;
            }
        }

        AdConfig config = new AdConfig.AdConfigBuilder()
                .setTag(token)
                .setScene(param.getAdScene())
                .setWidth(param.getAcceptedViewWidth())
                .setHeight(param.getAcceptedViewHeight())
                .build();
        AdManager.getInstance().loadBanner(activity, config, new BannerAdPreloadListener(this, token, listener));
    }

    /**
     * 加载banner广告
     * @param activity       构造广告的activity
     * @param param          banner广告入参 见 {@link ToAdParam}
     * @param listener       banner广告回调
     */
    public void loadBannerAd(Activity activity,
                             ToAdParam param,
                             ToBannerAdListener listener) {
        if (param == null) {
            return;
        }
        String token = param.getAdSceneId();
        AdConfig config = new AdConfig.AdConfigBuilder()
                .setTag(token)
                .setScene(param.getAdScene())
                .setWidth(param.getAcceptedViewWidth())
                .setHeight(param.getAcceptedViewHeight())
                .build();
        // Removed up front, so the entry is gone after this call even when the listener is null
        // and the cached ad is not delivered.
        final SoftReference<ToBannerAd> cachedRef = bannerAdCache.remove(token);
        TLog.d("ToSdk", "ToAdManagerImpl",
                "loadBannerAd",
                "weakReference", cachedRef != null,
                "adSceneId", token);
        if (cachedRef != null) {
            ToBannerAd ad = cachedRef.get();
            if (ad != null) {
                TLog.d("ToSdk", "ToAdManagerImpl",
                        "loadBannerAd",
                        "Banner广告 from cache", token);
                if (listener != null) {
                    // The cached banner is given this call's config and listener before the load
                    // is reported, so later banner events go to the current caller.
                    ad.updateAdInfo(config, true);
                    ad.updateBannerListener(listener);
                    // The cached path passes true as the last argument.
                    listener.onBannerLoaded(ad, ad.getLoadedAdInfo(), true);
                }
                return;
            }
        }

        // The caller's listener is passed directly, without the preload wrapper.
        AdManager.getInstance().loadBanner(activity, config, listener);
    }

    /**
     * 展示退出闪屏广告，开关关闭时直接回调退出
     * @param activity  activity
     * @param callback 退出回调
     */
    public void showExitSplashAd(Activity activity, ToExitSplashCallback callback) {
        // exitSplashEnabled starts false; while it is false, no exit splash is shown.
        if (exitSplashEnabled) {
            ToExitSplashAdActivity.startSelf(activity, callback);
        } else {
            TLog.d("ToSdk", "ToAdManagerImpl", "退出应该闪屏广告开关为关!");
            // With a null callback the call does nothing.
            if (callback != null) {
                callback.onExit();
            }
        }
    }

    /**
     * 加载DrawVideo类型广告
     * @param activity  activity
     * @param param    DrawVideo广告入参 见{@link ToAdParam}
     * @param listener  监听
     */

    public void loadDrawVideoAd(Activity activity, ToAdParam param, ToDrawVideoAdListener listener) {
        if (param == null) {
            return;
        }

        String adSceneId = param.getAdSceneId();
        // Only the tag and scene are set; none of the cache or layout options used for
        // native and banner ads apply here.
        AdConfig adConfig = new AdConfig.AdConfigBuilder()
                .setTag(adSceneId)
                .setScene(param.getAdScene())
                .build();

        AdManager.getInstance().loadDrawVideoAd(activity, adConfig, new DrawVideoAdLoadListener(this, adSceneId, listener, activity));
    }

    /**
     * 渲染DrawVideo广告
     */
    void renderDrawVideoAdView(Activity activity,
                                       BaseDrawVideoAd ad,
                                       ToDrawVideoAdListener listener) {
        ad.render(activity, new DrawVideoAdRenderListener(this, listener));
    }
}
