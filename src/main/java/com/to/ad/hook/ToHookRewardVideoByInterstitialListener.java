package com.to.ad.hook;

import com.to.ad.ToAdError;
import com.to.ad.ToAdInfo;
import com.to.ad.interstitial.ToInterstitialAd;
import com.to.ad.interstitial.ToInterstitialListener;
import com.to.ad.rewardvideo.ToRewardVideoAd2;
import com.to.ad.rewardvideo.ToRewardVideoListener;

/**
 * Serves an interstitial in place of a reward video: each interstitial event is told to the
 * caller's reward video listener as the reward event it stands for. Closing the interstitial
 * counts as a video watched to the end, so play end and reward come before the close.
 */
public class ToHookRewardVideoByInterstitialListener extends ToInterstitialListener {

    private final ToRewardVideoListener mRewardVideoListener;

    public ToHookRewardVideoByInterstitialListener(ToRewardVideoListener rewardVideoListener) {
        mRewardVideoListener = rewardVideoListener;
    }

    @Override
    public void onInterstitialAdRequest(ToAdInfo adInfo) {
        if (mRewardVideoListener != null) {
            mRewardVideoListener.onRewardedVideoAdRequest(adInfo);
        }
    }

    @Override
    public void onInterstitialAdLoaded(ToInterstitialAd ad, ToAdInfo adInfo, boolean fromCache) {
        if (mRewardVideoListener != null) {
            mRewardVideoListener.onRewardedVideoAdLoaded(new ToRewardVideoAd2(ad), adInfo, fromCache);
        }
    }

    @Override
    public void onInterstitialAdFailed(ToAdError error, ToAdInfo adInfo) {
        if (mRewardVideoListener != null) {
            mRewardVideoListener.onRewardedVideoAdFailed(error, adInfo);
        }
    }

    @Override
    public void onInterstitialAdShow(ToAdInfo adInfo) {
        if (mRewardVideoListener != null) {
            mRewardVideoListener.onAdShown(adInfo);
            mRewardVideoListener.onRewardedVideoAdPlayStart(adInfo);
        }
    }

    @Override
    public void onInterstitialAdClicked(ToAdInfo adInfo) {
        if (mRewardVideoListener != null) {
            mRewardVideoListener.onRewardedVideoAdPlayClicked(adInfo);
        }
    }

    @Override
    public void onInterstitialAdVideoError(ToAdInfo adInfo, ToAdError error) {
        if (mRewardVideoListener != null) {
            mRewardVideoListener.onRewardedVideoAdPlayFailed(adInfo, error);
        }
    }

    @Override
    public void onInterstitialAdClose(ToAdInfo adInfo) {
        if (mRewardVideoListener != null) {
            mRewardVideoListener.onRewardedVideoAdPlayEnd(adInfo);
            mRewardVideoListener.onReward(adInfo);
            mRewardVideoListener.onRewardedVideoAdClosed(adInfo);
        }
    }
}
