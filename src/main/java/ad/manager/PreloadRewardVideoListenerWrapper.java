/*
 * Adapts the full ToRewardVideoListener to the three-method preload interface. Playback, click,
 * reward and close callbacks are not overridden, so for a preload they do nothing.
 */
package ad.manager;

import com.to.ad.ToAdError;
import com.to.ad.ToAdInfo;
import com.to.ad.rewardvideo.ToPreloadRewardVideoListener;
import com.to.ad.rewardvideo.ToRewardVideoAd2;
import com.to.ad.rewardvideo.ToRewardVideoListener;

/**
 * Gives a preload's request, load and failure to the preload listener, which may be null.
 */
class PreloadRewardVideoListenerWrapper extends ToRewardVideoListener {
    final AdManagerImpl impl;
    final ToPreloadRewardVideoListener listener;

    PreloadRewardVideoListenerWrapper(AdManagerImpl impl, ToPreloadRewardVideoListener listener) {
        this.impl = impl;
        this.listener = listener;
    }

    @Override
    public void onRewardedVideoAdRequest(ToAdInfo adInfo) {
        if (listener != null) {
            listener.onRewardedVideoAdRequest(adInfo);
        }
    }

    @Override
    public void onRewardedVideoAdLoaded(ToRewardVideoAd2 ad, ToAdInfo adInfo, boolean fromCache) {
        if (listener != null) {
            listener.onRewardedVideoAdLoaded(ad, adInfo);
        }
    }

    @Override
    public void onRewardedVideoAdFailed(ToAdError error, ToAdInfo adInfo) {
        if (listener != null) {
            listener.onRewardedVideoAdFailed(error, adInfo);
        }
    }
}
