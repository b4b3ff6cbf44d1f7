package com.qq.e.ads.splash;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.qq.e.comm.util.AdError;
import com.to.stub.ads.PlainAd;

import java.util.Map;

/**
 * Stand-in for GDT's splash: fetchAndShowIn loads the plain ad into the container; once on screen
 * it is presented and exposed, counts down and is dismissed. The host's skip view is left to the
 * host.
 */
public class SplashAD {
    static final int COLOR = 0xFF1E88E5;
    /** A loaded splash may be shown for this long. */
    static final long VALID_MILLIS = 30 * 60 * 1000L;

    private final Activity activity;
    private final String posId;
    private final SplashADListener listener;

    /**
     * This stub ignores appId, skipContainer, fetchDelay and requestParams, unlike the real SDK,
     * which gives up on an ad it cannot fetch within fetchDelay milliseconds.
     */
    public SplashAD(Activity activity, View skipContainer, String appId, String posId,
                    SplashADListener listener, int fetchDelay, Map<String, String> requestParams) {
        this.activity = activity;
        this.posId = posId;
        this.listener = listener;
    }

    public void fetchAndShowIn(final ViewGroup container) {
        PlainAd.log("GDT", "load splash", posId);
        PlainAd.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(posId)) {
                    listener.onNoAD(new AdError(PlainAd.EMPTY_ID_CODE, PlainAd.EMPTY_ID_MSG));
                    return;
                }
                FrameLayout ad = PlainAd.view(activity, COLOR, "GDT splash");
                ad.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onADClicked();
                    }
                });
                container.addView(ad, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                listener.onADLoaded(System.currentTimeMillis() + VALID_MILLIS);
                PlainAd.whenShown(ad, new Runnable() {
                    @Override
                    public void run() {
                        listener.onADPresent();
                        listener.onADExposure();
                        new PlainAd.Countdown(activity) {
                            @Override
                            protected void onTick(long millisLeft) {
                                listener.onADTick(millisLeft);
                            }

                            @Override
                            protected void onFinish() {
                                listener.onADDismissed();
                            }
                        }.start();
                    }
                });
            }
        });
    }
}
