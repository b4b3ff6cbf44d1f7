/*
 * In this stub no network is asked and the ad finishes on its own, unlike the real SDK, which
 * fetches its ad and waits for the user. Load sets ready from the placement id alone. Show opens a
 * local full-screen dialog, and Play then sends start, end, reward and close, one main-looper
 * message each, so the reward comes without anything being watched.
 */
package com.anythink.rewardvideo.api;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.to.stub.ads.PlainAd;

/**
 * Stand-in for TopOn's reward video ad. A load with a placement id succeeds with the plain ad; a
 * show plays it full-screen, rewards and closes, telling the listener set at each moment.
 */
public class ATRewardVideoAd {
    static final int COLOR = 0xFF3F51B5;

    private final String placementId;
    private ATRewardVideoListener listener;
    private boolean ready;

    public ATRewardVideoAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(ATRewardVideoListener listener) {
        this.listener = listener;
    }

    public void load() {
        PlainAd.log("TopOn", "load reward video", placementId);
        PlainAd.post(new Runnable() {
            @Override
            public void run() {
                ready = !TextUtils.isEmpty(placementId);
                if (listener == null) {
                    return;
                }
                if (ready) {
                    listener.onRewardedVideoAdLoaded();
                } else {
                    listener.onRewardedVideoAdFailed(new AdError(String.valueOf(PlainAd.EMPTY_ID_CODE), PlainAd.EMPTY_ID_MSG));
                }
            }
        });
    }

    public boolean isAdReady() {
        return ready;
    }

    public void show(Activity activity) {
        PlainAd.log("TopOn", "show reward video", placementId, ready);
        final ATAdInfo info = new ATAdInfo(ATAdInfo.STAND_IN_FIRM_ID, placementId);
        if (!ready) {
            PlainAd.post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onRewardedVideoAdPlayFailed(new AdError(String.valueOf(PlainAd.NOT_READY_CODE), PlainAd.NOT_READY_MSG), info);
                    }
                }
            });
            return;
        }
        ready = false;
        Dialog dialog = PlainAd.showFullScreen(activity, PlainAd.view(activity, COLOR, "TopOn reward video"));
        PlainAd.post(new Play(dialog, info));
    }

    /** One step of the play per main-looper message: start, end, reward, close. */
    private class Play implements Runnable {
        private final Dialog dialog;
        private final ATAdInfo info;
        private int step;

        Play(Dialog dialog, ATAdInfo info) {
            this.dialog = dialog;
            this.info = info;
        }

        @Override
        public void run() {
            ATRewardVideoListener l = listener;
            switch (step++) {
                case 0:
                    if (l != null) l.onRewardedVideoAdPlayStart(info);
                    break;
                case 1:
                    if (l != null) l.onRewardedVideoAdPlayEnd(info);
                    break;
                case 2:
                    if (l != null) l.onReward(info);
                    break;
                default:
                    dialog.dismiss();
                    if (l != null) l.onRewardedVideoAdClosed(info);
                    return;
            }
            PlainAd.post(this);
        }
    }
}
