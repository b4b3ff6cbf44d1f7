package ad.manager;

import com.to.ad.hook.ToHookRewardVideoByInterstitialListener;
import com.to.ad.rewardvideo.ToRewardVideoListener;

/**
 * The hook scene's interstitial told to the caller as a reward video, as for the hook switch.
 */
class RewardVideoByInterstitialListener extends ToHookRewardVideoByInterstitialListener {
    final AdManagerImpl impl;

    RewardVideoByInterstitialListener(AdManagerImpl impl, ToRewardVideoListener listener) {
        super(listener);
        this.impl = impl;
    }
}
