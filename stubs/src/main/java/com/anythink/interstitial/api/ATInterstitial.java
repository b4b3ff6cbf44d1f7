/*
 * In this stub no network is asked and the ad closes itself, unlike the real SDK, which fetches
 * its ad and leaves it open until the user closes it. Load posts one task that sets ready from the
 * placement id alone. Show opens a local full-screen dialog, and Play then sends show, video
 * start, video end and close, one main-looper message each, with no user action.
 */
package com.anythink.interstitial.api;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.to.stub.ads.PlainAd;

/**
 * Stand-in for TopOn's interstitial ad. A load with a placement id succeeds with the plain ad; a
 * show plays it full-screen and closes it again, telling the listener set at each moment.
 */
public class ATInterstitial {
    static final int COLOR = 0xFF3F51B5;

    private final String placementId;
    private ATInterstitialListener listener;
    private boolean ready;

    public ATInterstitial(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(ATInterstitialListener listener) {
        this.listener = listener;
    }

    public void load() {
        PlainAd.log("TopOn", "load interstitial", placementId);
        PlainAd.post(new Runnable() {
            @Override
            public void run() {
                ready = !TextUtils.isEmpty(placementId);
                if (listener == null) {
                    return;
                }
                if (ready) {
                    listener.onInterstitialAdLoaded();
                } else {
                    listener.onInterstitialAdLoadFail(new AdError(String.valueOf(PlainAd.EMPTY_ID_CODE), PlainAd.EMPTY_ID_MSG));
                }
            }
        });
    }

    public boolean isAdReady() {
        return ready;
    }

    public void show(Activity activity) {
        PlainAd.log("TopOn", "show interstitial", placementId, ready);
        if (!ready) {
            PlainAd.post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onInterstitialAdVideoError(new AdError(String.valueOf(PlainAd.NOT_READY_CODE), PlainAd.NOT_READY_MSG));
                    }
                }
            });
            return;
        }
        ready = false;
        Dialog dialog = PlainAd.showFullScreen(activity, PlainAd.view(activity, COLOR, "TopOn interstitial"));
        PlainAd.post(new Play(dialog, new ATAdInfo(ATAdInfo.STAND_IN_FIRM_ID, placementId)));
    }

    /** One step of the play per main-looper message: show, video start, video end, close. */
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
            ATInterstitialListener l = listener;
            switch (step++) {
                case 0:
                    if (l != null) l.onInterstitialAdShow(info);
                    break;
                case 1:
                    if (l != null) l.onInterstitialAdVideoStart(info);
                    break;
                case 2:
                    if (l != null) l.onInterstitialAdVideoEnd(info);
                    break;
                default:
                    dialog.dismiss();
                    if (l != null) l.onInterstitialAdClose(info);
                    return;
            }
            PlainAd.post(this);
        }
    }
}
