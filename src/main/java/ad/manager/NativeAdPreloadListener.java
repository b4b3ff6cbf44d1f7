/*
 * Preload callback for one native ad scene. On success the ad is stored in the shared
 * nativeAdCache under the scene id; both outcomes are only logged with the scene, and no caller
 * listener is told.
 */
package ad.manager;

import com.to.ad.ToAdError;
import com.to.adsdk.listener.AdLoadCallback;
import com.to.adsdk.nativead.BaseNativeAd;
import com.to.base.common.TLog;

import java.lang.ref.SoftReference;

/**
 * Keeps a preloaded native ad for the scene until loadNativeAd takes it.
 */
class NativeAdPreloadListener extends AdLoadCallback {
    final AdManagerImpl impl;
    final String adSceneId;

    NativeAdPreloadListener(AdManagerImpl impl, String adSceneId) {
        this.impl = impl;
        this.adSceneId = adSceneId;
    }

    @Override
    public void onLoadSucceeded(BaseNativeAd abstractAd) {
        TLog.d("ToSdk", "ToAdManagerImpl", "preloadNativeAd", "onLoadSucceeded", "场景：" + adSceneId);
        // A soft reference lets the collector drop an ad that was never claimed, so the cache
        // entry may later be empty.
        impl.nativeAdCache.put(adSceneId, new SoftReference<>(abstractAd));
    }

    @Override
    public void onLoadFailed(ToAdError error) {
        // Failure leaves the cache untouched, so an ad stored earlier for this scene stays
        // available.
        TLog.e("ToSdk", "ToAdManagerImpl", "preloadNativeAd", "onLoadFailed", error, "场景：" + adSceneId);
    }
}
