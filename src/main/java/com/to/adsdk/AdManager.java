/*
 * Routes each ad request to a platform loader picked from the AdConfig's platform type, or reports
 * a config error when none is found. Every load method runs createLoader, which keeps calling
 * config.advance() until a loader is found or advance() returns false. On a null loader the
 * matching failure callback gets code "-9998"; otherwise the loader receives the activity, config
 * and listener. Platform listeners call getInstance() again with the same config after a load
 * failure, so each retry passes through createLoader again.
 */
package com.to.adsdk;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;

import com.to.ad.ToAdConfigInfo;
import com.to.ad.ToAdError;
import com.to.ad.ToAdInfo;
import com.to.ad.banner.ToBannerAdListener;
import com.to.ad.splash.ToSplashAdListener;
import com.to.adsdk.listener.AdLoadCallback;
import com.to.adsdk.listener.AdLoadListener;
import com.to.adsdk.listener.InterstitialAdListener;
import com.to.adsdk.listener.RewardVideoAdListener;
import com.to.adsdk.listener.SplashAdListener;
import com.to.adsdk.loader.AdInfoFactory2;
import com.to.adsdk.loader.AdLoader;
import com.to.adsdk.loader.ATAdLoader;
import com.to.adsdk.loader.GDTAdLoader;
import com.to.adsdk.loader.KsAdLoader;
import com.to.base.common.TLog;
import com.to.base.common.ThreadUtil;
import com.to.base.ui.widget.CircleCountDownProgressbar;
import com.to.tosdk.ToSdkAdDot;
import com.to.tosdk.ToSdkDotHelper;

public class AdManager {

    /**
     * Set by setSplashListener. It is package-private, so other classes in com.to.adsdk can read
     * it directly.
     */
    ToSplashAdListener splashListener;

    /**
     * Returns null for a null config. Otherwise getPlatformType() selects one of four loader
     * singletons, and an unknown type leaves loader null.
     */
    private AdLoader createLoader(AdConfig config) {
        AdLoader loader = null;
        if (config != null) {
            try {
                switch (config.getPlatformType()) {
                    case ToAdConfigInfo.AD_PLATFORM_TYPE_AT:
                        loader = ATAdLoader.getInstance();
                        break;
                    case ToAdConfigInfo.AD_PLATFORM_TYPE_TT:
                        loader = AdInfoFactory2.getInstance();
                        break;
                    case ToAdConfigInfo.AD_PLATFORM_TYPE_KS:
                        loader = KsAdLoader.getInstance();
                        break;
                    case ToAdConfigInfo.AD_PLATFORM_TYPE_GDT:
                        loader = GDTAdLoader.getInstance();
                        break;
                    default:
                        break;
                }
            } catch (NoClassDefFoundError error) {
                // NoClassDefFoundError is thrown when a loader class, or a class it depends on, is
                // absent at runtime. It is logged and treated like an unknown type, so the
                // fallback below still runs.
                TLog.e("ToSdk", "AdManager", "getAdLoader", error, "adPlatformType:" + config.getPlatformType());
            }
            // With no loader, advance() decides what happens: true recurses on the same config,
            // while false reports a dot, logs an error and returns null. The recursion stops only
            // when a loader is found or advance() returns false.
            if (loader == null) {
                if (config.advance()) {
                    // try the next ad source
                    loader = createLoader(config);
                } else {
                    reportAdDot("9000000075", config);
                    TLog.e("ToSdk", "AdManager", "AdSceneId: " + config.getTag(), config.getPlacementId(), "没有找到有效配置，请检查对应渠道或配置");
                }
            }
        }
        return loader;
    }

    /**
     * The JVM initializes this holder, and so creates INSTANCE, on the first getInstance() call.
     * Class initialization is thread-safe, so no locking is needed.
     */
    static final class InstanceHolder {
        static final AdManager INSTANCE = new AdManager();
    }

    public static AdManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * A null config gives a dot that carries only adAction; otherwise the trace id, placement id,
     * tag and scene are attached.
     */
    public static void reportAdDot(String adAction, AdConfig config) {
        ToSdkAdDot.Builder builder = new ToSdkAdDot.Builder().adAction(adAction);
        if (config != null) {
            builder.adTraceId(config.getTraceId())
                    .adSourceAdId(config.getPlacementId())
                    .adSceneId(config.getTag())
                    .adScene(config.getScene());
        }
        ToSdkDotHelper.adDot(builder.build());
    }

    public void setSplashListener(ToSplashAdListener listener) {
        this.splashListener = listener;
    }

    /**
     * Carries only the trace id and scene, not the placement id; a null config yields info from an
     * empty builder. Every config-error callback in this class uses it.
     */
    public static ToAdInfo buildAdInfo(AdConfig config) {
        ToAdInfo.Builder builder = new ToAdInfo.Builder();
        if (config != null) {
            builder.adTraceId(config.getTraceId())
                    .adScene(config.getScene());
        }
        return builder.build();
    }

    /**
     * On a config error the listener, if non-null, is called synchronously on the caller's thread
     * with code "-9998" and a fixed message. The other load methods repeat this pattern.
     */
    public void loadBanner(Activity activity, AdConfig config, ToBannerAdListener listener) {
        AdLoader loader = createLoader(config);
        if (loader == null) {
            if (listener != null) {
                listener.onBannerFailed(new ToAdError(String.valueOf(-9998), "no or wrong ad config"), buildAdInfo(config));
            }
            return;
        }
        loader.loadBannerAd(activity, config, listener);
    }

    /**
     * The failure path calls onLoadFailed, which takes no ToAdInfo, unlike the other listeners.
     */
    public void loadNativeAd(@NonNull Activity activity, @NonNull AdConfig config, AdLoadCallback callback) {
        AdLoader loader = createLoader(config);
        if (loader == null) {
            if (callback != null) {
                callback.onLoadFailed(new ToAdError(String.valueOf(-9998), "no or wrong ad config"));
            }
            return;
        }
        loader.loadNativeAd(activity, config, callback);
    }

    public void loadInterstitial(@NonNull Activity activity, @NonNull AdConfig config, final InterstitialAdListener interstitialListener) {
        AdLoader loader = createLoader(config);
        if (loader == null) {
            if (interstitialListener != null) {
                interstitialListener.onAdFailed(new ToAdError(String.valueOf(-9998), "no or wrong ad config"), buildAdInfo(config));
            }
            return;
        }
        loader.loadInterstitialAd(activity, config, interstitialListener);
    }

    /**
     * The loader receives forwardingListener, not the caller's listener, so splash events pass
     * through ForwardingAdListener. The config-error path bypasses it and calls the caller's
     * listener directly.
     */
    public void showSplash(Activity activity, AdConfig config, View view, @NonNull ViewGroup container, final SplashAdListener listener) {
        AdLoader loader = createLoader(config);
        if (loader == null) {
            if (listener != null) {
                listener.onAdError(new ToAdError(String.valueOf(-9998), "no or wrong ad config"), buildAdInfo(config));
            }
            return;
        }
        final ForwardingAdListener forwardingListener = new ForwardingAdListener(this, listener);
        // Countdown and click handlers are attached only when the view is a
        // CircleCountDownProgressbar; any other view, or null, gets neither.
        if (view instanceof CircleCountDownProgressbar) {
            ((CircleCountDownProgressbar) view).setCountdownListener(1, new CountdownListener(this, config, forwardingListener));
            view.setOnClickListener(new ClickListener(this, forwardingListener, config));
        }
        // Views may only be changed on the main thread. Off it, the change is posted with
        // runOnUiThread and can land after loadSplashAd below has started; with a null activity
        // off the main thread, the container stays hidden.
        if (container.getVisibility() != View.VISIBLE) {
            if (ThreadUtil.isMainThread()) {
                container.setVisibility(View.VISIBLE);
            } else if (activity != null) {
                activity.runOnUiThread(new ShowContainerTask(this, container));
            }
        }
        loader.loadSplashAd(activity, config, view, container, forwardingListener);
    }

    public void loadRewardVideo(Activity activity, AdConfig config, final RewardVideoAdListener rewardListener) {
        AdLoader loader = createLoader(config);
        if (loader == null) {
            if (rewardListener != null) {
                rewardListener.onAdFailed(new ToAdError(String.valueOf(-9998), "no or wrong ad config"), buildAdInfo(config));
            }
            return;
        }
        loader.loadRewardVideoAd(activity, config, rewardListener);
    }

    /**
     * Goes to the loader's draw-video load and reports through
     * AdLoadListener.
     */
    public void loadDrawVideoAd(Activity activity, AdConfig config, AdLoadListener listener) {
        AdLoader loader = createLoader(config);
        if (loader == null) {
            if (listener != null) {
                listener.onAdError(new ToAdError(String.valueOf(-9998), "no or wrong ad config"), buildAdInfo(config));
            }
            return;
        }
        loader.loadDrawVideoAd(activity, config, listener);
    }
}
