/*
 * In this stub the ad's content is built locally rather than fetched over the network, as the real
 * SDK does. Prepare gives each click view, or the frame itself when the list is null or empty, a
 * click listener, and it reports the impression at most once. The dislike listener is stored but
 * is never called here, and onPause and onResume do nothing.
 */
package com.anythink.nativead.api;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.anythink.core.api.ATAdInfo;
import com.anythink.nativead.unitgroup.api.CustomNativeAd;
import com.to.stub.ads.PlainAd;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for a loaded TopOn native ad: the host's renderer makes and fills the view, prepare
 * makes the click views report clicks, and the impression is told once the view is on screen.
 */
public class NativeAd {
    private final Context context;
    private final CustomNativeAd customNativeAd;
    private final ATAdInfo info;
    private ATNativeEventListener eventListener;
    private ATNativeDislikeListener dislikeListener;
    private boolean impressed;
    private boolean destroyed;

    NativeAd(Context context, String placementId, CustomNativeAd customNativeAd) {
        this.context = context;
        this.customNativeAd = customNativeAd;
        this.info = new ATAdInfo(ATAdInfo.STAND_IN_FIRM_ID, placementId);
    }

    public void setNativeEventListener(ATNativeEventListener listener) {
        this.eventListener = listener;
    }

    public void setDislikeCallbackListener(ATNativeDislikeListener listener) {
        this.dislikeListener = listener;
    }

    public void renderAdView(ATNativeAdView adView, ATNativeAdRenderer<? super CustomNativeAd> renderer) {
        View view = renderer.createView(context, ATAdInfo.STAND_IN_FIRM_ID);
        adView.removeAllViews();
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        adView.addView(view);
        renderer.renderAdView(view, customNativeAd);
    }

    public void prepare(final ATNativeAdView adView, List<View> clickViews, FrameLayout.LayoutParams layoutParams) {
        List<View> views = clickViews == null || clickViews.isEmpty()
                ? Collections.<View>singletonList(adView) : clickViews;
        for (View view : views) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!destroyed && eventListener != null) {
                        eventListener.onAdClicked(adView, info);
                    }
                }
            });
        }
        PlainAd.whenShown(adView, new Runnable() {
            @Override
            public void run() {
                if (!impressed && !destroyed && eventListener != null) {
                    impressed = true;
                    eventListener.onAdImpressed(adView, info);
                }
            }
        });
    }

    /** Nothing plays in the plain ad, so there is nothing to pause or resume. */
    public void onPause() {
    }

    public void onResume() {
    }

    public void destory() {
        destroyed = true;
        eventListener = null;
        dislikeListener = null;
    }
}
