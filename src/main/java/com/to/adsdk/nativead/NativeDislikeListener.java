/*
 * Handles the network's close-button click on a native ad view: it detaches the view from its
 * parent and forwards a dislike to the listener, but unlike the renderer's close path it reports
 * no tracking action.
 */
package com.to.adsdk.nativead;

import android.view.ViewGroup;

import com.anythink.core.api.ATAdInfo;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativeDislikeListener;

class NativeDislikeListener extends ATNativeDislikeListener {
    final TopOnNativeAd owner;
    final NativeAdListener listener;

    NativeDislikeListener(TopOnNativeAd owner, NativeAdListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onAdCloseButtonClick(ATNativeAdView atNativeAdView, ATAdInfo atAdInfo) {
        if (atNativeAdView.getParent() != null) {
            ((ViewGroup) atNativeAdView.getParent()).removeView(atNativeAdView);
        }
        if (listener != null) listener.onDislike();

    }
}
