/*
 * Forwards splash interaction events to ksListener.callback, building each info object with
 * ksListener.loader.buildAdInfo from the listener's trace id, code id and scene. The shown
 * callback and its dot are sent only once, guarded by the started flag in the shared
 * KSSplashState. Both onAdShowEnd and onSkippedAd call onAdDismissed, and neither has a guard, so
 * a skip followed by show end would dismiss twice.
 */
package com.to.adsdk.loader;

import com.kwad.sdk.api.KsSplashScreenAd;
import com.to.ad.ToAdError;
import com.to.base.common.TLog;
import com.to.base.common.ToastUtils;

class KSSplashListener implements KsSplashScreenAd.SplashScreenAdInteractionListener {
    final KsSplashAdListener ksListener;
    final KSSplashState state;

    KSSplashListener(KsSplashAdListener ksListener, KSSplashState state) {
        this.ksListener = ksListener;
        this.state = state;
    }

    @Override
    // 广告被点击回调
    public void onAdClicked() {
        // A toast appears on every click, in addition to the log line and the click dot; the
        // callback is not told about clicks.
        ToastUtils.show("广告点击");
        TLog.i("ToSdk", "KSAdLoader", "loadSplashAd onAdClicked");
        ksListener.loader.reportAdDot("9000000042", "10", ksListener.config);
    }

    @Override
    // 广告展示结束回调 适用于开屏广告
    public void onAdShowEnd() {
        TLog.i("ToSdk", "KSAdLoader", "loadSplashAd onAdShowEnd");
        if (ksListener.callback != null) {
            ksListener.callback.onAdDismissed(ksListener.loader.buildAdInfo(ksListener.traceId,
                    ksListener.codeId, ksListener.adScene));
        }
    }

    @Override
    // 广告展示异常回调
    public void onAdShowError(int errCode, String msg) {
        TLog.i("ToSdk", "KSAdLoader", "loadSplashAd onAdShowError",
                errCode,
                msg);
        // A show error goes to the callback with the given code turned into a string; no dot is
        // sent for it.
        if (ksListener.callback != null) {
            ksListener.callback.onAdError(new ToAdError(String.valueOf(errCode), msg),
                    ksListener.loader.buildAdInfo(ksListener.traceId, ksListener.codeId, ksListener.adScene));
        }
    }

    @Override
    // 广告展示开始回调 适用于开屏广告
    public void onAdShowStart() {
        // The flag is never reset. After the first start event, later calls send neither the dot
        // nor onAdShown.
        if (state.started) {
            // 只需回调一次
            return;
        }
        state.started = true;
        TLog.i("ToSdk", "KSAdLoader", "loadSplashAd onAdShowStart");
        ksListener.loader.reportAdDot("9000000041", "10", ksListener.config);
        if (ksListener.callback != null) {
            ksListener.callback.onAdShown(ksListener.loader.buildAdInfo(ksListener.traceId,
                    ksListener.codeId, ksListener.adScene));
        }
    }

    @Override
    // 广告被跳过回调
    public void onSkippedAd() {
        TLog.i("ToSdk", "KSAdLoader", "loadSplashAd onSkippedAd");
        if (ksListener.callback != null) {
            ksListener.callback.onAdDismissed(ksListener.loader.buildAdInfo(ksListener.traceId,
                    ksListener.codeId, ksListener.adScene));
        }
    }


}
