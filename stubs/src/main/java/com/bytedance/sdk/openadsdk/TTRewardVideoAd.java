/*
 * Plays no real video: each step is a posted message, the reward is always verified with amount 1
 * and an empty name, and onAdVideoBarClick and onSkippedVideo are never called.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.app.Dialog;

import com.to.stub.ads.PlainAd;

/**
 * Stand-in for a loaded Pangle (TT) reward video: a show plays the plain ad full-screen once,
 * telling show, video complete, reward verified and close; a second show is a video error.
 */
public class TTRewardVideoAd {
    static final int COLOR = 0xFFE53935;
    static final int REWARD_AMOUNT = 1;

    private final String codeId;
    private RewardAdInteractionListener listener;
    private TTAppDownloadListener downloadListener;
    private boolean shown;

    TTRewardVideoAd(String codeId) {
        this.codeId = codeId;
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
        this.downloadListener = listener;
    }

    public void showRewardVideoAd(Activity activity) {
        PlainAd.log("Pangle", "show reward video", codeId, shown);
        if (shown) {
            PlainAd.post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) listener.onVideoError();
                }
            });
            return;
        }
        shown = true;
        Dialog dialog = PlainAd.showFullScreen(activity, PlainAd.view(activity, COLOR, "Pangle reward video"));
        PlainAd.post(new Play(dialog));
    }

    /** One step of the play per main-looper message: show, complete, reward, close. */
    private class Play implements Runnable {
        private final Dialog dialog;
        private int step;

        Play(Dialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public void run() {
            RewardAdInteractionListener l = listener;
            switch (step++) {
                case 0:
                    if (l != null) l.onAdShow();
                    break;
                case 1:
                    if (l != null) l.onVideoComplete();
                    break;
                case 2:
                    if (l != null) l.onRewardVerify(true, REWARD_AMOUNT, "", 0, "");
                    break;
                default:
                    dialog.dismiss();
                    if (l != null) l.onAdClose();
                    return;
            }
            PlainAd.post(this);
        }
    }

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg);

        void onSkippedVideo();
    }
}
