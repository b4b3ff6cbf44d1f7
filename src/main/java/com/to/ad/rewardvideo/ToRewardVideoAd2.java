/*
 * Shows a reward video ad, or an interstitial ad in its place, and turns the wrapped ad's
 * callbacks into report events and ToRewardVideoListener calls. One constructor sets a
 * BaseRewardVideoAd and a listener; the other sets only the interstitial and the hook flag, so
 * each instance works in just one mode. In reward mode, show runs showRewardVideoAd on the main
 * thread. Its anonymous ToShowRewardVideoListener forwards each event, and it reports play start,
 * click and close through adDot with trace and scene ids from the wrapped ad.
 */
package com.to.ad.rewardvideo;

import android.app.Activity;

import com.to.action.ToActionManager;
import com.to.ad.ToAdError;
import com.to.ad.ToAdInfo;
import com.to.ad.interstitial.ToInterstitialAd;
import com.to.adsdk.rewardvideo.BaseRewardVideoAd;
import com.to.base.common.TLog;
import com.to.base.common.ThreadUtil;
import com.to.tosdk.ToSdkAdDot;
import com.to.tosdk.ToSdkDotHelper;

/**
 * 激励视频
 */
public class ToRewardVideoAd2 {
    private static final String TAG = "ToRewardVideoAd2";

    /**
     * Set only by the interstitial constructor; when true, show hands off to mToInterstitialAd.
     */
    private boolean isHook;
    private ToInterstitialAd mToInterstitialAd;

    private BaseRewardVideoAd mRewardVideoAdWrap;
    private ToRewardVideoListener mToRewardVideoListener;
    /**
     * Guards the close callback; it is never reset.
     */
    private boolean isAdClosed = false;

    public ToRewardVideoAd2(BaseRewardVideoAd rewardVideoAdWrap, ToRewardVideoListener listener) {
        mRewardVideoAdWrap = rewardVideoAdWrap;
        mToRewardVideoListener = listener;
    }

    /**
     * hook reward video to interstitial ad
     * @param interstitialAd the interstitial ad shown instead of the reward video
     */
    public ToRewardVideoAd2(ToInterstitialAd interstitialAd) {
        isHook = true;
        mToInterstitialAd = interstitialAd;
    }

    /**
     * Uses the same event layout as the interstitial report but with its own fixed type code; in
     * hook mode the wrapped ad is null, so the trace and scene fields would be left out.
     */
    private void adDot(String adAction, ToAdInfo toAdInfo) {
        ToSdkAdDot.Builder builder = new ToSdkAdDot.Builder()
                .adAction(adAction)
                .adType("14")
                .adAgency("1");
        if (toAdInfo != null) {
            builder.adPlatform(toAdInfo.getAdPlatform())
                    .adPlatformAdId(toAdInfo.getAdPlatformAdId())
                    .adSource(toAdInfo.getAdSource())
                    .adSourceAdId(toAdInfo.getAdSourceAdId());
        }
        if (mRewardVideoAdWrap != null) {
            builder.adTraceId(mRewardVideoAdWrap.getTraceId())
                    .adSceneId(mRewardVideoAdWrap.getSceneId())
                    .adScene(mRewardVideoAdWrap.getScene());
        }
        ToSdkDotHelper.adDot(builder.build());
    }

    /**
     * 拉起激励视频
     * @param activity the activity to show the ad in
     */
    public void show(final Activity activity) {
        // In hook mode the interstitial's boolean result is ignored; if the interstitial is null
        // the code falls through, and because the hooked constructor leaves mRewardVideoAdWrap
        // null, the next check returns without showing anything.
        if (isHook) {
            if (mToInterstitialAd != null) {
                mToInterstitialAd.show(activity);
                return;
            }
        }
        if (activity == null || mRewardVideoAdWrap == null) {
            return ;
        }
        if (ThreadUtil.isMainThread()) {
            showRewardVideoAd(activity);
        } else {
            // As in the interstitial class, a call made off the main thread is posted to the UI
            // thread and runs after show returns.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showRewardVideoAd(activity);
                }
            });
        }
    }

    private void showRewardVideoAd(Activity activity) {
        mRewardVideoAdWrap.show(activity, new ToShowRewardVideoListener() {
            @Override
            public void onAdShow(ToAdInfo toAdInfo) {
                // The shown event is forwarded but not reported; the show report is sent at play
                // start instead.
                TLog.d("ToSdk", TAG, "onAdShow");
                if (mToRewardVideoListener != null) {
                    mToRewardVideoListener.onAdShown(toAdInfo);
                }
            }

            @Override
            public void onRewardedVideoAdPlayStart(ToAdInfo toAdInfo) {
                TLog.d("ToSdk", TAG, "onRewardedVideoAdPlayStart");
                adDot("9000000041", toAdInfo);
                if (mToRewardVideoListener != null) {
                    mToRewardVideoListener.onRewardedVideoAdPlayStart(toAdInfo);
                }
            }

            @Override
            public void onRewardedVideoAdPlayEnd(ToAdInfo toAdInfo) {
                TLog.d("ToSdk", TAG, "onRewardedVideoAdPlayEnd");
                if (mToRewardVideoListener != null) {
                    mToRewardVideoListener.onRewardedVideoAdPlayEnd(toAdInfo);
                }
            }

            @Override
            public void onRewardedVideoAdPlayFailed(ToAdInfo toAdInfo, ToAdError toAdError) {
                TLog.d("ToSdk", TAG, "onRewardedVideoAdPlayFailed");
                if (mToRewardVideoListener != null) {
                    mToRewardVideoListener.onRewardedVideoAdPlayFailed(toAdInfo, toAdError);
                }
            }

            @Override
            public void onRewardedVideoAdClosed(ToAdInfo toAdInfo) {
                // Only the first close on this object is logged, reported and forwarded; later
                // closes, even after another show, are dropped.
                if (!isAdClosed) {
                    isAdClosed = true;
                    TLog.d("ToSdk", TAG, "onRewardedVideoAdClosed");
                    adDot("9000000043", toAdInfo);
                    if (mToRewardVideoListener != null) {
                        mToRewardVideoListener.onRewardedVideoAdClosed(toAdInfo);
                    }
                }
            }

            @Override
            public void onReward(ToAdInfo toAdInfo) {
                TLog.d("ToSdk", TAG, "onReward");
                // Before forwarding, each reward callback also fires ToActionManager's purchase
                // event.
                ToActionManager.getInstance().onEventPurchase();
                if (mToRewardVideoListener != null) {
                    mToRewardVideoListener.onReward(toAdInfo);
                }
            }

            @Override
            public void onRewardedVideoAdPlayClicked(ToAdInfo toAdInfo) {
                TLog.d("ToSdk", TAG, "onRewardedVideoAdPlayClicked");
                adDot("9000000042", toAdInfo);
                if (mToRewardVideoListener != null) {
                    mToRewardVideoListener.onRewardedVideoAdPlayClicked(toAdInfo);
                }
            }
        });
    }
}
