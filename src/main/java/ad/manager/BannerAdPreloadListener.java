/*
 * Each loaded banner is stored in the shared bannerAdCache under its scene id. Load and failure
 * are then passed to the preload listener, with the fromCache flag dropped because the preload
 * interface has no such parameter.
 */
package ad.manager;

import com.to.ad.ToAdError;
import com.to.ad.ToAdInfo;
import com.to.ad.banner.ToBannerAd;
import com.to.ad.banner.ToBannerAdListener;
import com.to.ad.banner.ToPreloadBannerListener;

import java.lang.ref.SoftReference;

/**
 * Keeps a preloaded banner for the scene until loadBannerAd takes it, and tells the preload
 * listener, which may be null.
 */
class BannerAdPreloadListener extends ToBannerAdListener {
    final AdManagerImpl impl;
    final String adSceneId;
    final ToPreloadBannerListener listener;

    BannerAdPreloadListener(AdManagerImpl impl, String adSceneId, ToPreloadBannerListener listener) {
        this.impl = impl;
        this.adSceneId = adSceneId;
        this.listener = listener;
    }

    @Override
    public void onBannerLoaded(ToBannerAd toBannerAd, ToAdInfo adInfo, boolean fromCache) {
        // The soft reference lets the garbage collector clear an unclaimed banner under memory
        // pressure, so a later read of this entry can find it empty.
        impl.bannerAdCache.put(adSceneId, new SoftReference<>(toBannerAd));
        if (listener != null) {
            listener.onBannerLoaded(toBannerAd, adInfo);
        }
    }

    @Override
    public void onBannerFailed(ToAdError errorCode, ToAdInfo adInfo) {
        if (listener != null) {
            listener.onBannerFailed(errorCode, adInfo);
        }
    }
}
