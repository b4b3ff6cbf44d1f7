/*
 * Sits between the reward video loader and the caller. On request, load and failure it first
 * reports a dot through AdManagerImpl.reportAdDot, with this load's AdConfig, the ad info and that
 * event's own action code. Only then does it call the matching caller method. Dots are sent even
 * when the listener is null.
 */
package ad.manager;

import com.to.ad.ToAdError;
import com.to.ad.ToAdInfo;
import com.to.ad.rewardvideo.ToRewardVideoAd2;
import com.to.ad.rewardvideo.ToRewardVideoListener;
import com.to.adsdk.AdConfig;
import com.to.adsdk.listener.RewardVideoAdListener;
import com.to.adsdk.rewardvideo.BaseRewardVideoAd;

/**
 * Turns the loader's reward video results into the caller's ToRewardVideoListener calls, the
 * loaded ad wrapped in a ToRewardVideoAd2 bound to that listener, and reports each with ad type
 * "14".
 */
class ToRewardVideoAdProxyListener implements RewardVideoAdListener {
    final AdManagerImpl impl;
    /**
     * Config of the load this listener was created for; it is sent with every dot.
     */
    final AdConfig config;
    final ToRewardVideoListener listener;

    ToRewardVideoAdProxyListener(AdManagerImpl impl, AdConfig config, ToRewardVideoListener listener) {
        this.impl = impl;
        this.config = config;
        this.listener = listener;
    }

    @Override
    public void onAdRequest(ToAdInfo adInfo) {
        impl.reportAdDot("9000000038", "14", config, adInfo);
        if (listener != null) {
            listener.onRewardedVideoAdRequest(adInfo);
        }
    }

    @Override
    public void onAdLoaded(BaseRewardVideoAd rewardVideoAd, ToAdInfo adInfo, boolean fromCache) {
        impl.reportAdDot("9000000039", "14", config, adInfo);
        if (listener != null) {
            // The wrapper is built with the same listener that receives this load call, and
            // fromCache is passed on unchanged.
            listener.onRewardedVideoAdLoaded(new ToRewardVideoAd2(rewardVideoAd, listener), adInfo, fromCache);
        }
    }

    @Override
    public void onAdFailed(ToAdError error, ToAdInfo adInfo) {
        // The dot goes out before the caller hears of the failure, so it is reported even if the
        // listener throws.
        impl.reportAdDot("9000000040", "14", config, adInfo);
        if (listener != null) {
            listener.onRewardedVideoAdFailed(error, adInfo);
        }
    }
}
