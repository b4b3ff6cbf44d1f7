/*
 * Passes interaction callbacks from a TTRewardVideoAd for one show call on to the caller's
 * listener and to the owning TtRewardVideoAd. Each callback builds a fresh ToAdInfo through
 * owner.getAdInfo. The show, click and close callbacks also send event reports via the owner.
 * After a show or a video error, the cache entry for the owner's placement id is removed through
 * AdInfoFactory2.
 */
package com.to.adsdk.rewardvideo;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.to.ad.ToAdError;
import com.to.ad.rewardvideo.ToShowRewardVideoListener;
import com.to.adsdk.loader.AdInfoFactory2;

/**
     * 广告展示回调
     */
    class TtRewardInteractionListener implements TTRewardVideoAd.RewardAdInteractionListener {

        /**
         * May be null; every relay checks it, while reports and state updates still go ahead.
         */
        final ToShowRewardVideoListener listener;
        final TtRewardVideoAd owner;

        TtRewardInteractionListener(TtRewardVideoAd ad, ToShowRewardVideoListener listener) {
            this.owner = ad;
            this.listener = listener;
        }

        @Override
        public void onAdVideoBarClick() {
            if (listener != null) {
                listener.onRewardedVideoAdPlayClicked(owner.getAdInfo());
            }
            owner.reportDot("9000000042");
        }

        @Override
        public void onAdClose() {
            if (listener != null) {
                listener.onRewardedVideoAdClosed(owner.getAdInfo());
            }
            owner.reportDot("9000000043");
        }

        @Override
        public void onVideoError() {
            if (listener != null) {
                // The error code is empty; the state listener learns of the failure after the
                // caller does.
                listener.onRewardedVideoAdPlayFailed(owner.getAdInfo(), new ToAdError("", "onVideoError"));
            }
            if (owner.stateListener != null) {
                owner.stateListener.onFailed();
            }
            AdInfoFactory2.getInstance().removeCacheAd(owner.placementId);
        }

        @Override
        public void onVideoComplete() {
            if (listener != null) {
                listener.onRewardedVideoAdPlayEnd(owner.getAdInfo());
            }
        }

        /**
         * The amount, name and error values are ignored.
         */
        @Override
        public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
            // Only a verified reward is granted.
            if (listener != null && rewardVerify) {
                listener.onReward(owner.getAdInfo());
            }
        }

        @Override
        public void onSkippedVideo() {

        }

        @Override
        public void onAdShow() {
            // The order is: event report, then onAdShow and onRewardedVideoAdPlayStart to the
            // caller, then the state listener, then cache removal. A show therefore also counts as
            // play start.
            owner.reportDot("9000000041");
            if (listener != null) {
                listener.onAdShow(owner.getAdInfo());
            }
            if (listener != null) {
                listener.onRewardedVideoAdPlayStart(owner.getAdInfo());
            }
            if (owner.stateListener != null) {
                owner.stateListener.onAdShow();
            }
            // The placement's cache entry is dropped once the ad is shown, just as on a video
            // error.
            AdInfoFactory2.getInstance().removeCacheAd(owner.placementId);
        }
    }
