package com.qq.e.ads.rewardvideo;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;

import com.qq.e.comm.util.AdError;
import com.to.stub.ads.PlainAd;

/**
 * Stand-in for GDT's reward video: a load with a placement id succeeds with the plain ad; a show
 * plays it full-screen once, rewards and closes.
 */
public class RewardVideoAD {
    static final int COLOR = 0xFF1E88E5;

    private final String posId;
    private final RewardVideoADListener listener;
    private boolean loaded;

    /**
     * Context and appId are dropped here, unlike the real SDK, which requests the ad for that app.
     */
    public RewardVideoAD(Context context, String appId, String posId, RewardVideoADListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD() {
        PlainAd.log("GDT", "load reward video", posId);
        PlainAd.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(posId)) {
                    listener.onError(new AdError(PlainAd.EMPTY_ID_CODE, PlainAd.EMPTY_ID_MSG));
                    return;
                }
                loaded = true;
                listener.onADLoad();
                listener.onVideoCached();
            }
        });
    }

    public void showAD(Activity activity) {
        PlainAd.log("GDT", "show reward video", posId, loaded);
        if (!loaded) {
            PlainAd.post(new Runnable() {
                @Override
                public void run() {
                    listener.onError(new AdError(PlainAd.NOT_READY_CODE, PlainAd.NOT_READY_MSG));
                }
            });
            return;
        }
        loaded = false;
        final Dialog dialog = PlainAd.showFullScreen(activity, PlainAd.view(activity, COLOR, "GDT reward video"));
        PlainAd.post(new Runnable() {
            private int step;

            @Override
            public void run() {
                switch (step++) {
                    case 0:
                        listener.onADShow();
                        break;
                    case 1:
                        listener.onADExpose();
                        break;
                    case 2:
                        listener.onVideoComplete();
                        break;
                    case 3:
                        listener.onReward();
                        break;
                    default:
                        dialog.dismiss();
                        listener.onADClose();
                        return;
                }
                PlainAd.post(this);
            }
        });
    }
}
