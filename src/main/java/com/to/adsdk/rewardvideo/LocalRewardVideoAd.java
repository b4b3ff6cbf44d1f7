/*
 * Grants a reward without any ad network: show at once fires play end, reward and close on the
 * caller's listener.
 */
package com.to.adsdk.rewardvideo;

import android.app.Activity;

import com.to.ad.ToAdInfo;
import com.to.ad.rewardvideo.ToShowRewardVideoListener;
import com.to.adsdk.AdConfig;
import com.to.adsdk.loader.AdInfoFactory;

/**
 * 触发视频展示完毕，并反馈给到业务
 */
public class LocalRewardVideoAd extends BaseRewardVideoAd {
    public LocalRewardVideoAd(AdConfig adConfig) {
        super(adConfig);
    }

    @Override
    public void show(Activity activity, ToShowRewardVideoListener listener) {
        // With a null listener show does nothing, and this class never sends reports or calls the
        // state listener. The three callbacks share one ToAdInfo and run in the order play end,
        // reward, close.
        if (listener != null) {
            ToAdInfo adInfo = AdInfoFactory.createAdInfo(getTraceId(), getScene());
            listener.onRewardedVideoAdPlayEnd(adInfo);
            listener.onReward(adInfo);
            listener.onRewardedVideoAdClosed(adInfo);
        }
    }
}
