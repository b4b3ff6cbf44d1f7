/*
 * Forwards native ad events to TopOnNativeAd: impressions and clicks are reported as tracking
 * actions, and only clicks reach the listener; video events are ignored.
 */
package com.to.adsdk.nativead;

import com.anythink.core.api.ATAdInfo;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativeEventListener;

class NativeEventListener implements ATNativeEventListener {
    final TopOnNativeAd owner;
    final NativeAdListener listener;

    NativeEventListener(TopOnNativeAd owner, NativeAdListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onAdImpressed(ATNativeAdView view, ATAdInfo entity) {
        // The impression's ATAdInfo is kept on the owner so that a later close through
        // NativeCloseListener carries the same network data; a close before any impression reports
        // with null.
        owner.adInfo = entity;
        owner.reportDot("9000000041", entity);
    }


    @Override
    public void onAdClicked(ATNativeAdView view, ATAdInfo entity) {
        owner.reportDot("9000000042", entity);
        if (listener != null) listener.onAdClicked(view);
    }

    @Override
    public void onAdVideoStart(ATNativeAdView view) {

    }

    @Override
    public void onAdVideoEnd(ATNativeAdView view) {

    }

    @Override
    public void onAdVideoProgress(ATNativeAdView view, int progress) {

    }
}
