/*
 * Exposes the SDK's ad entry points as one process-wide object that forwards every call to a
 * single AdManagerImpl. init() must run first. Until then each loader, preloader and listener
 * registration returns without doing anything, and each id lookup returns null, so callers get no
 * callback and no error. The one call that skips this check is
 * getToPreloadCashRewardVideoListener, which reads straight from the impl.
 */
package com.to.ad;

import ad.manager.AdManagerImpl;

import android.app.Activity;

import com.to.ad.banner.ToBannerAdListener;
import com.to.ad.banner.ToPreloadBannerListener;
import com.to.ad.drawvideo.ToDrawVideoAdListener;
import com.to.ad.interstitial.ToInterstitialListener;
import com.to.ad.interstitial.ToPreloadInterstitialListener;
import com.to.ad.nativead.ToNativeAdListener;
import com.to.ad.rewardvideo.ToPreloadCashRewardVideoListener;
import com.to.ad.rewardvideo.ToPreloadRewardVideoListener;
import com.to.ad.rewardvideo.ToRewardVideoListener;
import com.to.ad.splash.ToExitSplashCallback;
import com.to.ad.splash.ToSplashAdListener;

import java.util.List;

public class ToAdManager {
    public static final String TAG = "ToAdManager";

    /**
     * Set only by init() and never cleared, so after the first init every guard passes.
     */
    private boolean isInit;
    private AdManagerImpl mToAdManagerImpl = new AdManagerImpl();

    private ToAdManager() {
    }

    /**
     * Holder idiom: INSTANCE is built when the holder class is first loaded, on the first
     * getInstance() call, and class initialisation makes that happen once.
     */
    static final class InstanceHolder {
        static final ToAdManager INSTANCE = new ToAdManager();
    }

    public static ToAdManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Returns null before init; otherwise returns whatever the impl's getConfigAlias gives for
     * this platform id.
     */
    public String getGdtAdId(String adPlatformId) {
        if (!isInit) {
            return null;
        }

        return mToAdManagerImpl.getConfigAlias(adPlatformId);
    }

    /**
     * Returns null before init, not an empty list, so callers must check for null before
     * iterating.
     */
    public List<ToAdConfigInfo> getToAdConfigList(String adSceneId) {
        if (!isInit) {
            return null;
        }

        return mToAdManagerImpl.getAdConfigList(adSceneId);
    }

    /**
     * Has no init check and reads the impl's current listener directly.
     */
    public ToPreloadCashRewardVideoListener getToPreloadCashRewardVideoListener() {
        return mToAdManagerImpl.getCashRewardVideoListener();
    }

    public String getTopOnAdId(String adPlatformId) {
        if (!isInit) {
            return null;
        }

        return mToAdManagerImpl.getConfigName(adPlatformId);
    }

    public String getTtAdId(String adPlatformId) {
        if (!isInit) {
            return null;
        }

        return mToAdManagerImpl.getConfigValue(adPlatformId);
    }

    /**
     * Calling again re-runs the impl's init. The flag is set only after the impl's init returns,
     * so if that throws, the manager stays uninitialised.
     */
    public void init() {
        mToAdManagerImpl.init();
        isInit = true;
    }

    /**
     * Before init the request is dropped silently and adListener is never called; the same holds
     * for every load and preload method below.
     */
    public void loadBannerAd(Activity activity, ToAdParam adParam, ToBannerAdListener adListener) {
        if (!isInit) {
            return;
        }
        mToAdManagerImpl.loadBannerAd(activity, adParam, adListener);
    }

    public void loadDrawVideoAd(Activity activity, ToAdParam adParam, ToDrawVideoAdListener adListener) {
        if (!isInit) {
            return;
        }
        mToAdManagerImpl.loadDrawVideoAd(activity, adParam, adListener);
    }

    public void loadInterstitialAd(Activity activity, ToAdParam adParam, ToInterstitialListener adListener) {
        if (!isInit) {
            return;
        }
        mToAdManagerImpl.loadInterstitialAd(activity, adParam, adListener);
    }

    public void loadNativeAd(Activity activity, ToAdParam adParam, ToNativeAdListener adListener) {
        if (!isInit) {
            return;
        }
        mToAdManagerImpl.loadNativeAd(activity, adParam, adListener);
    }

    public void loadRewardVideoAd(Activity activity, ToAdParam adParam, ToRewardVideoListener adListener) {
        if (!isInit) {
            return;
        }
        mToAdManagerImpl.loadRewardVideoAd(activity, adParam, adListener);
    }

    public void preloadBannerAd(Activity activity, ToAdParam adParam, ToPreloadBannerListener adListener) {
        if (!isInit) {
            return;
        }
        mToAdManagerImpl.preloadBannerAd(activity, adParam, adListener);
    }

    public void preloadInterstitialAd(Activity activity, ToAdParam adParam, ToPreloadInterstitialListener adListener) {
        if (!isInit) {
            return;
        }
        mToAdManagerImpl.preloadInterstitialAd(activity, adParam, adListener);
    }

    /**
     * Takes no listener, so this call gives the caller nothing about the preload's result.
     */
    public void preloadNativeAd(Activity activity, ToAdParam adParam) {
        if (!isInit) {
            return;
        }
        mToAdManagerImpl.preloadNativeAd(activity, adParam);
    }

    public void preloadRewardVideoAd(Activity activity, ToAdParam adParam, ToPreloadRewardVideoListener adListener) {
        if (!isInit) {
            return;
        }
        mToAdManagerImpl.preloadRewardVideoAd(activity, adParam, adListener);
    }

    /**
     * Before init the listener is not stored, so a registration made too early is lost and must be
     * repeated after init().
     */
    public void registerToPreloadCashRewardVideoListener(ToPreloadCashRewardVideoListener adListener) {
        if (!isInit) {
            return;
        }
        mToAdManagerImpl.setCashRewardVideoListener(adListener);
    }

    /**
     * Registers the host's observer of every splash ad; it starts no load itself.
     */
    public void registerToSplashAdListener(ToSplashAdListener adListener) {
        // As with the other registrations, a call before init() stores nothing.
        if (!isInit) {
            return;
        }
        mToAdManagerImpl.setSplashListener(adListener);
    }

    /**
     * Before init, adCallback is never invoked.
     */
    public void showExitSplashAd(Activity activity, ToExitSplashCallback adCallback) {
        if (!isInit) {
            return;
        }
        mToAdManagerImpl.showExitSplashAd(activity, adCallback);
    }

}
