/*
 * In this stub, building the ad asks no network, unlike the real SDK, which requests its splash
 * over the network. One posted task reports loaded, or no ad when the placement id is empty, and
 * puts a local plain view into the container. The countdown starts once that view is shown. Its
 * end gives onAdDismiss, and so does the skip word, but only while the countdown is still running.
 */
package com.anythink.splashad.api;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.to.stub.ads.PlainAd;

/**
 * Stand-in for TopOn's splash ad: making one loads the plain ad and shows it in the container,
 * with its own skip word and countdown; the splash ends with its dismiss callback.
 */
public class ATSplashAd {
    static final int COLOR = 0xFF3F51B5;

    public ATSplashAd(final Activity activity, final ViewGroup container, final String placementId,
                      final ATSplashAdListener listener) {
        PlainAd.log("TopOn", "load splash", placementId);
        PlainAd.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(placementId)) {
                    listener.onNoAdError(new AdError(String.valueOf(PlainAd.EMPTY_ID_CODE), PlainAd.EMPTY_ID_MSG));
                    return;
                }
                listener.onAdLoaded();
                show(activity, container, new ATAdInfo(ATAdInfo.STAND_IN_FIRM_ID, placementId), listener);
            }
        });
    }

    private static void show(Activity activity, ViewGroup container, final ATAdInfo info,
                             final ATSplashAdListener listener) {
        final PlainAd.Countdown countdown = new PlainAd.Countdown(activity) {
            @Override
            protected void onTick(long millisLeft) {
                listener.onAdTick(millisLeft);
            }

            @Override
            protected void onFinish() {
                listener.onAdDismiss(info);
            }
        };
        FrameLayout ad = PlainAd.view(activity, COLOR, "TopOn splash");
        ad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAdClick(info);
            }
        });
        PlainAd.corner(ad, "skip", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (countdown.stop()) {
                    listener.onAdDismiss(info);
                }
            }
        });
        container.addView(ad, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        PlainAd.whenShown(ad, new Runnable() {
            @Override
            public void run() {
                listener.onAdShow(info);
                countdown.start();
            }
        });
    }
}
