/*
 * In this stub loadAd asks no network, unlike the real SDK, which requests its banner over the
 * network: one posted main-looper task fills the banner with a local plain view unless the banner
 * was destroyed first or the placement id is empty, and the listener in place when that task runs
 * gets the callbacks.
 */
package com.anythink.banner.api;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.to.stub.ads.PlainAd;

/**
 * Stand-in for TopOn's banner view: loadAd fills it with the plain ad (with a close word) and
 * tells the listener set at that moment; the banner reports its show once it is on screen.
 */
public class ATBannerView extends FrameLayout {
    static final int COLOR = 0xFF3F51B5;

    private String placementId;
    private ATBannerListener listener;
    private boolean destroyed;

    public ATBannerView(Context context) {
        super(context);
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public void setBannerAdListener(ATBannerListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        PlainAd.log("TopOn", "load banner", placementId);
        PlainAd.post(new Runnable() {
            @Override
            public void run() {
                if (destroyed) {
                    return;
                }
                if (TextUtils.isEmpty(placementId)) {
                    if (listener != null) {
                        listener.onBannerFailed(new AdError(String.valueOf(PlainAd.EMPTY_ID_CODE), PlainAd.EMPTY_ID_MSG));
                    }
                    return;
                }
                fill(new ATAdInfo(ATAdInfo.STAND_IN_FIRM_ID, placementId));
                if (listener != null) {
                    listener.onBannerLoaded();
                }
            }
        });
    }

    private void fill(final ATAdInfo info) {
        removeAllViews();
        FrameLayout ad = PlainAd.view(getContext(), COLOR, "TopOn banner");
        ad.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!destroyed && listener != null) {
                    listener.onBannerClicked(info);
                }
            }
        });
        PlainAd.corner(ad, "x", new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!destroyed && listener != null) {
                    listener.onBannerClose(info);
                }
            }
        });
        addView(ad, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        PlainAd.whenShown(this, new Runnable() {
            @Override
            public void run() {
                if (!destroyed && listener != null) {
                    listener.onBannerShow(info);
                }
            }
        });
    }

    public void destroy() {
        destroyed = true;
        listener = null;
        removeAllViews();
    }
}
