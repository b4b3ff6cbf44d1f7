/*
 * The trace id, placement id, tag and scene are copied out of the AdConfig once, at construction,
 * so no later callback reads the config. Each event builds a fresh ToAdInfo from the trace id,
 * placement id and scene. Show and click also report a dot with ad type 10 and source 15. The
 * interaction listener is attached only when the ad is not null, so a wrapper built for a null ad
 * never calls back.
 */
package com.to.adsdk.ads;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.to.ad.ToAdInfo;
import com.to.adsdk.AdConfig;
import com.to.adsdk.listener.SplashAdListener;
import com.to.adsdk.loader.AdInfoFactory2;
import com.to.base.common.TLog;
import com.to.tosdk.ToSdkAdDot;
import com.to.tosdk.ToSdkDotHelper;

/**
 * A loaded TT (Pangle) splash. It takes the splash's interaction events and tells them to the
 * splash listener: show and click with their dots, skip as a dismiss, and the end of the ad's
 * own time as countdown finished and dismiss.
 */
public class TtSplashAdWrapper implements AdView {

    private final SplashAdListener callback;
    private final String traceId;
    private final String codeId;
    /**
     * The config tag, sent only as the dot's scene id; it is not part of the ad info.
     */
    private final String sceneId;
    private final String scene;

    public TtSplashAdWrapper(AdConfig config, TTSplashAd ad, SplashAdListener callback) {
        this.callback = callback;
        this.traceId = config.getTraceId();
        this.codeId = config.getPlacementId();
        this.sceneId = config.getTag();
        this.scene = config.getScene();
        if (ad != null) {
            // The listener is attached in the constructor, so events reach the callback as soon as
            // the splash reports them, with no further setup call.
            ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                @Override
                public void onAdClicked(View view, int type) {
                    TLog.i("ToSdk", "TTAdLoader", "loadSplashAd onAdClicked");
                    if (TtSplashAdWrapper.this.callback != null) {
                        TtSplashAdWrapper.this.callback.onAdClicked(buildAdInfo());
                    }
                    // The dot is reported after the callback has run, and it is reported even when
                    // callback is null.
                    reportDot("9000000042");
                }

                @Override
                public void onAdShow(View view, int type) {
                    TLog.i("ToSdk", "TTAdLoader", "loadSplashAd onAdShow");
                    if (TtSplashAdWrapper.this.callback != null) {
                        TtSplashAdWrapper.this.callback.onAdShown(buildAdInfo());
                    }
                    reportDot("9000000041");
                }

                @Override
                public void onAdSkip() {
                    TLog.i("ToSdk", "TTAdLoader", "loadSplashAd onAdSkip");
                    // A skip is told as a dismiss only, with no countdown-finished call and no
                    // dot.
                    if (TtSplashAdWrapper.this.callback != null) {
                        TtSplashAdWrapper.this.callback.onAdDismissed(buildAdInfo());
                    }
                }

                @Override
                public void onAdTimeOver() {
                    TLog.i("ToSdk", "TTAdLoader", "loadSplashAd onAdTimeOver");
                    if (TtSplashAdWrapper.this.callback != null) {
                        // One ad info instance is built and shared, so the countdown and dismiss
                        // calls receive the same object.
                        ToAdInfo adInfo = buildAdInfo();
                        // Countdown finished comes before dismiss; a listener can tell a natural
                        // end from a skip by whether it arrived first.
                        TtSplashAdWrapper.this.callback.onAdCountdownFinished(adInfo);
                        TtSplashAdWrapper.this.callback.onAdDismissed(adInfo);
                    }
                }
            });
        }
    }

    private ToAdInfo buildAdInfo() {
        // A new ToAdInfo is built on every call, so each event hands the listener its own
        // instance.
        return AdInfoFactory2.buildAdInfo(traceId, codeId, scene);
    }

    private void reportDot(String action) {
        // Every field except the action is fixed for this wrapper, so the show and click dots
        // differ only in their action code.
        ToSdkDotHelper.adDot(new ToSdkAdDot.Builder()
                .adTraceId(traceId)
                .adAction(action)
                .adType("10")
                .adSource("15")
                .adSourceAdId(codeId)
                .adSceneId(sceneId)
                .adScene(scene)
                .build());
    }
}
