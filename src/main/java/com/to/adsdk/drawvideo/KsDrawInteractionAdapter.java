/*
 * Forwards Kuaishou draw-ad interaction events to the owning KsDrawVideoAdWrap. Clicks and shows
 * become report dots, and a click is also passed to the render listener along with the view
 * fetched in render. Video playback events are only logged.
 */
package com.to.adsdk.drawvideo;

import com.kwad.sdk.api.KsDrawAd;
import com.to.base.common.TLog;

class KsDrawInteractionAdapter implements KsDrawAd.AdInteractionListener {
    final KsDrawVideoAdWrap adWrap;

    KsDrawInteractionAdapter(KsDrawVideoAdWrap adWrap) {
        this.adWrap = adWrap;
    }

    @Override
    public void onAdClicked() {
        TLog.i("ToSdk", "KSDrawVideoAdWrap", "onAdClicked", adWrap.sceneId, adWrap.sourceAdId);
        adWrap.reportAdDot("");
        if (adWrap.renderCallback != null) {
            // The view passed is the one obtained in render, not a view supplied by the callback.
            adWrap.renderCallback.onAdClicked(adWrap.drawView);
        }
    }

    @Override
    public void onAdShow() {
        TLog.i("ToSdk", "KSDrawVideoAdWrap", "", adWrap.sceneId, adWrap.sourceAdId);
        // A show produces a dot but no render-listener callback.
        adWrap.reportAdDot("");
    }

    @Override
    public void onVideoPlayEnd() {
        TLog.i("ToSdk", "KSDrawVideoAdWrap", "onVideoPlayEnd", adWrap.sceneId, adWrap.sourceAdId);
    }

    @Override
    public void onVideoPlayError() {
        TLog.i("ToSdk", "KSDrawVideoAdWrap", "onVideoPlayError", adWrap.sceneId, adWrap.sourceAdId);
    }

    @Override
    public void onVideoPlayPause() {
        TLog.i("ToSdk", "KSDrawVideoAdWrap", "onVideoPlayPause", adWrap.sceneId, adWrap.sourceAdId);
    }

    @Override
    public void onVideoPlayResume() {
        TLog.i("ToSdk", "KSDrawVideoAdWrap", "onVideoPlayResume", adWrap.sceneId, adWrap.sourceAdId);
    }

    @Override
    public void onVideoPlayStart() {
        TLog.i("ToSdk", "KSDrawVideoAdWrap", "onVideoPlayStart", adWrap.sceneId, adWrap.sourceAdId);
    }
}
