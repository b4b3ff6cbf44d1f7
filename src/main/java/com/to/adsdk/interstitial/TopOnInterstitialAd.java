/*
 * Wraps a loaded ATInterstitial and turns its lifecycle events, received through the public on...
 * methods, into ToShowInterstitialListener calls and tracking dots. show stores the listener
 * before displaying, so any event that arrives before show reaches no listener. The shown and
 * video-error paths also notify the base callback. Each event's ToAdInfo combines this ad's trace
 * id, placement id and scene with the network data from the given ATAdInfo.
 */
package com.to.adsdk.interstitial;

import android.app.Activity;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitial;
import com.to.ad.ToAdError;
import com.to.ad.ToAdInfo;
import com.to.ad.interstitial.ToShowInterstitialListener;
import com.to.adsdk.AdConfig;
import com.to.adsdk.loader.ATAdLoader;
import com.to.tosdk.ToSdkAdDot;
import com.to.tosdk.ToSdkDotHelper;

public class TopOnInterstitialAd extends BaseInterstitialAd {

    private ATInterstitial atInterstitial;
    private ToShowInterstitialListener listener;
    private String adId;

    /**
     * params must be non-null, since its placement id is read directly; the scene id comes from
     * its tag through the base constructor.
     */
    public TopOnInterstitialAd(ATInterstitial ad, AdConfig params) {
        super(params);
        this.atInterstitial = ad;
        adId = params.getPlacementId();
    }

    private ToAdInfo buildAdInfo(ATAdInfo adInfo) {
        return ATAdLoader.buildAdInfo(getTraceId(), adId, getScene(), adInfo);
    }

    @Override
    public void show(Activity activity, ToShowInterstitialListener listener) {
        this.listener = listener;
        // An ad that is missing or not yet ready fails only through the base callback; the
        // listener hears nothing in that case.
        if (atInterstitial != null && atInterstitial.isAdReady()) {
            atInterstitial.show(activity);
        } else {
            if (callback != null) {
                callback.onShowFailed();
            }
        }
    }


    public void onAdClosed(ATAdInfo atAdInfo) {
        if (listener != null) {
            listener.onInterstitialAdClose(buildAdInfo(atAdInfo));
        }
        reportDot("9000000043", atAdInfo);
    }

    public void onAdShown(ATAdInfo atAdInfo) {
        if (callback != null) {
            callback.onAdShow();
        }
        if (listener != null) {
            listener.onInterstitialAdShow(buildAdInfo(atAdInfo));
        }
        reportDot("9000000041", atAdInfo);
    }


    public ATInterstitial getAtInterstitial() {
        return atInterstitial;
    }

    public void onVideoStart(ATAdInfo adInfo) {
        if (listener != null) {
            listener.onInterstitialAdVideoStart(buildAdInfo(adInfo));
        }
    }

    public void onVideoEnd(ATAdInfo adInfo) {
        if (listener != null) {
            listener.onInterstitialAdVideoEnd(buildAdInfo(adInfo));
        }
    }

    public void onAdClicked(ATAdInfo atAdInfo) {
        if (listener != null) {
            listener.onInterstitialAdClicked(buildAdInfo(atAdInfo));
        }
        reportDot("9000000042", atAdInfo);
    }

    /**
     * A video error counts as a failed show for the callback, and the listener gets ad info built
     * from a null ATAdInfo because the error carries none.
     */
    public void onVideoError(AdError adError) {
        if (callback != null) {
            callback.onShowFailed();
        }
        if (listener != null) {
            listener.onInterstitialAdVideoError(buildAdInfo(null), new ToAdError(adError));
        }
    }

    /**
     * Each dot carries the fixed platform and type codes plus the trace, placement and scene ids;
     * the network firm id and network placement id are added only when ATAdInfo is non-null.
     */
    public void reportDot(String action, ATAdInfo atAdInfo) {
        ToSdkAdDot.Builder builder = new ToSdkAdDot.Builder()
                .adAction(action)
                .adPlatform("2")
                .adType("13")
                .adTraceId(getTraceId())
                .adPlatformAdId(adId)
                .adSceneId(getSceneId())
                .adScene(getScene());
        if (atAdInfo != null) {
            builder
                    .adSource(String.valueOf(atAdInfo.getNetworkFirmId()))
                    .adSourceAdId(atAdInfo.getNetworkPlacementId());
        }
        ToSdkDotHelper.adDot(builder.build());
    }
}
