/*
 * Bridges the renderer's close button to TopOnNativeAd: it reports the close action with the last
 * impression's ATAdInfo, then forwards a dislike to the listener.
 */
package com.to.adsdk.nativead;

class NativeCloseListener implements NativeAdRenderer.CloseListener {
    final TopOnNativeAd owner;
    final NativeAdListener listener;

    NativeCloseListener(TopOnNativeAd owner, NativeAdListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onAdClose() {
        owner.reportDot("9000000043", owner.adInfo);
        if (listener != null) listener.onDislike();
    }
}
