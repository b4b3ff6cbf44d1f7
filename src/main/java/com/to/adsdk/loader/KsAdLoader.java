/*
 * Loads ads through the KS SDK via one shared singleton and handles splash and draw-video ads
 * itself. For those two it first makes sure the SDK is initialized with the config's app id, then
 * parses the placement id into a numeric code id and builds a KsScene. It then hands the load to a
 * per-request listener, KsSplashAdListener or KsDrawAdListener, which reports back through the
 * caller's callback. Banner, native, interstitial and reward-video requests go to AdManager when
 * the config's advance() is true, and otherwise fail at once with -9995. buildAdInfo and
 * reportAdDot are shared with the listeners, so their results and ToSdkDotHelper dots carry the
 * same source "28".
 */
package com.to.adsdk.loader;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.SdkConfig;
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
import com.to.base.AppContext;
import com.to.base.common.TLog;
import com.to.tosdk.ToSdkAdDot;
import com.to.tosdk.ToSdkDotHelper;

import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 广告加载类
 */
public class KsAdLoader extends BaseAdLoader {
    /**
     * Static, so a successful init is remembered for the whole process. Once it is true,
     * ensureKsInited skips the reflection.
     */
    private static AtomicBoolean initFlag = new AtomicBoolean(false);

    // Reads the KS SDK's own init flag by reflection and initializes it if still needed
    private boolean ensureKsInited(String key) {
        // This is the fast path after an earlier success. A failed attempt leaves the flag false,
        // so the next call tries again.
        if (initFlag.get()) {
            return true;
        }
        // Any exception here is logged and leaves the result false. That covers a missing class
        // or field, a field that is not an AtomicBoolean, or init throwing. Callers then report
        // the failure without loading.
        boolean sdkInited = false;
        try {
            // Reading the SDK's private static sInited field lets an init that has already
            // happened be detected, so it is not repeated here.
            Class adSdkClass = Class.forName("com.kwad.sdk.api.KsAdSDK");
            Field field = adSdkClass.getDeclaredField("sInited");
            field.setAccessible(true);
            AtomicBoolean value = (AtomicBoolean) field.get(null);
            sdkInited = value.get();
            if (!sdkInited) {
                // initKsSdk returns false for a null or empty key, so an empty app id leaves
                // sdkInited false and initFlag unset.
                sdkInited = initKsSdk(AppContext.getContext(), key);
            }
            if (sdkInited) {
                initFlag.set(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sdkInited;
    }

    /**
     * Turns the placement id into the numeric code that the KS scene needs. Null or non-numeric
     * text such as "abc" makes Long.parseLong throw, and the code falls back to 0. Callers treat 0
     * as a bad config, so a literal "0" is rejected the same way.
     */
    private long parseCodeId(String codeIdStr) {
        long codeId = 0;
        try {
            codeId = Long.parseLong(codeIdStr);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return codeId;
    }


    /**
     * Private, so instances come only from getInstance. It logs the KS SDK version once, when the
     * holder class creates the instance.
     */
    private KsAdLoader() {
        TLog.d("ToSdk", "KSAdLoader", "KSAdLoader", KsAdSDK.getSDKVersion());
    }

    /**
     * Uses the lazy holder idiom: INSTANCE is created on the first call, and JVM class
     * initialization makes that creation thread-safe.
     */
    public static KsAdLoader getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Returns false without touching the SDK when appKey is null or empty. Otherwise it calls
     * KsAdSDK.init with the key as the app id and returns true once init returns normally.
     */
    private boolean initKsSdk(Context appContext, String appKey) {
        TLog.d("ToSdk", "KSAdLoader", "initKSSDK", appKey);
        if (TextUtils.isEmpty(appKey)) {
            return false;
        }
        KsAdSDK.init(appContext, new SdkConfig.Builder()
                .appId(appKey)
                .showNotification(true)
                .build());
        return true;
    }

    /**
     * adSort is the ad-type code the listeners pass: "10" for splash and "15" for draw. The
     * config's scene fills adScene and its tag fills adSceneId. With a null config only action,
     * type and source "28" are sent.
     */
    void reportAdDot(String adAction, String adSort, AdConfig config) {
        // Source "28" matches the source that buildAdInfo stamps on each ToAdInfo, so dots and
        // callback info line up.
        ToSdkAdDot.Builder builder = new ToSdkAdDot.Builder()
                .adAction(adAction)
                .adType(adSort)
                .adSource("28");
        if (config != null) {
            builder.adTraceId(config.getTraceId())
                    .adSourceAdId(config.getPlacementId())
                    .adSceneId(config.getTag())
                    .adScene(config.getScene());
        }
        ToSdkDotHelper.adDot(builder.build());
    }

    /**
     * Public, so both this loader's callbacks and the KS listeners label their results the same
     * way: source "28", with the placement id as the source ad id.
     */
    public ToAdInfo buildAdInfo(String traceId, String adId, String adScene) {
        return new ToAdInfo.Builder()
                .adSource("28")
                .adTraceId(traceId)
                .adSourceAdId(adId)
                .adScene(adScene)
                .build();
    }


    @Override
    public void loadSplashAd(final Activity activity, AdConfig config, View adRoot,
                             ViewGroup container, SplashAdListener callback) {
        // getAppId serves as the KS app key. If the SDK cannot be initialized, the callback
        // is told so and the method returns.
        final boolean sdkInit = ensureKsInited(config.getAppId());
        if (!sdkInit) {
            TLog.d("ToSdk", "KSAdLoader", "KSSDK未初始化!!!");
            if (callback != null) {
                callback.onAdError(new ToAdError(String.valueOf(-9998), "KSSDK未初始化"),
                        buildAdInfo(config.getTraceId(), config.getPlacementId(), config.getScene()));
            }
            return;
        }
        String codeId = config.getPlacementId();
        String adScene = config.getScene();
        String traceId = config.getTraceId();
        final long adCodeId = parseCodeId(codeId);
        // A zero code id covers a null placement id, an unparsable one and a literal "0". All of
        // them fail with -9998 before any request goes out.
        if (adCodeId == 0) {
            TLog.e("ToSdk", "KSAdLoader", "adCodeId error", codeId);
            if (callback != null) {
                callback.onAdError(
                        new ToAdError(String.valueOf(-9998), "no or wrong ad config"),
                        buildAdInfo(traceId, codeId, adScene)
                );
            }
            return;
        }
        TLog.i("ToSdk", "KSAdLoader", "开始加载 开屏广告", adCodeId);

        // onAdRequest fires only after both checks pass, so a failed init or a bad id never
        // produces a request event.
        if (callback != null) {
            callback.onAdRequest(buildAdInfo(traceId, codeId, adScene));
        }

        // The scene carries only the code id. Everything the splash listener needs later
        // (activity, root view, container, callback) reaches it through its constructor.
        KsScene scene = new KsScene.Builder(adCodeId).build();

        // When the load manager is null the request is only logged. The callback has already seen
        // onAdRequest and gets no further event from this method.
        if (null != KsAdSDK.getLoadManager()) {
            KsAdSDK.getLoadManager().loadSplashScreenAd(
                    scene,
                    new KsSplashAdListener(this, codeId, config, activity, adRoot, container, callback, traceId, adScene)
            );
            // This dot goes out after the load is handed off. The listener later sends 9000000039
            // when an ad loads or 9000000040 on error, both with the same ad type "10".
            reportAdDot("9000000038", "10", config);
        } else {
            TLog.e("ToSdk", "KSAdLoader", "KsAdSDK.getLoadManager() is null");
        }
    }

    @Override
    public void loadBannerAd(final Activity activity, AdConfig config, ToBannerAdListener bannerAdListener) {
        String traceId = config.getTraceId();
        String codeId = config.getPlacementId();
        String sceneId = config.getTag();
        String adScene = config.getScene();
        // The sceneId local only feeds this log line; traceId and adScene are used only in the
        // failure info.
        TLog.d("ToSdk", "KSAdLoader", "loadBannerAd", "no implementation", sceneId, codeId);

        // With advance() true, the whole request goes to AdManager with the same listener, so the
        // result comes from there. Otherwise the listener gets -9995 at once.
        if (config.advance()) {
            AdManager.getInstance().loadBanner(activity, config, bannerAdListener);
        } else if (bannerAdListener != null) {
            bannerAdListener.onBannerFailed(
                    new ToAdError(String.valueOf(-9995), "method no implementation"),
                    buildAdInfo(traceId, codeId, adScene)
            );
        }
    }

    @Override
    public void loadNativeAd(final Activity activity, AdConfig config, AdLoadCallback callback) {
        String traceId = config.getTraceId();
        String codeId = config.getPlacementId();
        String sceneId = config.getTag();
        String adScene = config.getScene();
        TLog.d("ToSdk", "KSAdLoader", "loadNativeAd", "no implementation", sceneId,  codeId);

        // A native failure carries no ToAdInfo, because AdLoadCallback.onLoadFailed takes only the
        // error.
        if (config.advance()) {
            AdManager.getInstance().loadNativeAd(activity, config, callback);
        } else if (callback != null) {
            callback.onLoadFailed(new ToAdError(String.valueOf(-9995),
                    "method no implementation"));
        }
    }

    @Override
    public void loadInterstitialAd(final Activity activity, AdConfig config, InterstitialAdListener interstitialAdListener) {
        String traceId = config.getTraceId();
        String codeId = config.getPlacementId();
        String sceneId = config.getTag();
        String adScene = config.getScene();
        TLog.d("ToSdk", "KSAdLoader", "loadInterstitialAd", "no implementation", sceneId, codeId);

        // The fallback branch does not notify the listener here; AdManager's load is the only
        // source of its result.
        if (config.advance()) {
            AdManager.getInstance().loadInterstitial(activity, config, interstitialAdListener);

        } else if (interstitialAdListener != null) {
            interstitialAdListener.onAdFailed(
                    new ToAdError(String.valueOf(-9995), "method no implementation"),
                    buildAdInfo(traceId, codeId, adScene)
            );
        }
    }

    @Override
    public void loadRewardVideoAd(final Activity activity, AdConfig config, RewardVideoAdListener rewardVideoAdListener) {
        String traceId = config.getTraceId();
        String codeId = config.getPlacementId();
        String sceneId = config.getTag();
        String adScene = config.getScene();
        TLog.d("ToSdk", "KSAdLoader", "loadRewardVideoAd", "no implementation", sceneId, codeId);

        if (config.advance()) {
            AdManager.getInstance().loadRewardVideo(activity, config, rewardVideoAdListener);
        } else if (rewardVideoAdListener != null) {
            rewardVideoAdListener.onAdFailed(
                    new ToAdError(String.valueOf(-9995), "method no implementation"),
                    buildAdInfo(traceId, codeId, adScene)
            );
        }
    }

    @Override
    public void loadDrawVideoAd(final Activity activity, AdConfig config, AdLoadListener callback) {
        // As with splash, an uninitialized SDK is reported to the callback.
        final boolean sdkInit = ensureKsInited(config.getAppId());
        if (!sdkInit) {
            TLog.d("ToSdk", "KSAdLoader", "KSSDK未初始化!!!");
            if (callback != null) {
                callback.onAdError(new ToAdError(String.valueOf(-9998), "KSSDK未初始化"),
                        buildAdInfo(config.getTraceId(), config.getPlacementId(), config.getScene()));
            }
            return;
        }
        String codeId = config.getPlacementId();
        String adScene = config.getScene();
        String traceId = config.getTraceId();
        final long adCodeId = parseCodeId(codeId);
        // Same zero check as splash. Unlike splash, draw sends no onAdRequest event before
        // loading.
        if (adCodeId == 0) {
            TLog.e("ToSdk", "KSAdLoader", "adCodeId error", codeId);
            if (callback != null) {
                callback.onAdError(
                        new ToAdError(String.valueOf(-9998), "no or wrong ad config"),
                        buildAdInfo(traceId, codeId, adScene)
                );
            }
            return;
        }
        TLog.i("ToSdk", "KSAdLoader", "开始加载 Draw视频广告", codeId);

        // adNum(1) asks for a single ad, which matches KsDrawAdListener using only the first item
        // of the list.
        KsScene scene = new KsScene.Builder(adCodeId).adNum(1).build();

        if (null != KsAdSDK.getLoadManager()) {
            KsAdSDK.getLoadManager().loadDrawAd(
                    scene,
                    new KsDrawAdListener(this, codeId, config, activity, callback, traceId, adScene)
            );

            // Ad type "15" marks draw dots, the same type KsDrawAdListener uses for its success
            // and failure dots.
            reportAdDot("9000000038", "15", config);
        } else {
            TLog.e("ToSdk", "KSAdLoader", "KsAdSDK.getLoadManager() is null");
        }
    }

    /**
     * Loaded only when getInstance first reads INSTANCE, which defers building the loader and
     * logging the version until then.
     */
    static final class InstanceHolder {
        static final KsAdLoader INSTANCE = new KsAdLoader();
    }
}
