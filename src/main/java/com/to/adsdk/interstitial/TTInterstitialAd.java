package com.to.adsdk.interstitial;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.to.ad.interstitial.ToShowInterstitialListener;
import com.to.adsdk.AdConfig;
import com.to.adsdk.loader.AdInfoFactory2;

public class TTInterstitialAd extends BaseInterstitialAd {

    private TTNativeExpressAd ttAd;
    private ToShowInterstitialListener listener;
    private String adId;

    /**
     * params must be non-null, as its placement id is read directly.
     */
    public TTInterstitialAd(AdConfig params, TTNativeExpressAd ad) {
        super(params);
        adId = params.getPlacementId();
        this.ttAd = ad;
    }

    @Override
    public void show(Activity activity, ToShowInterstitialListener listener) {
        this.listener = listener;
        // A null ad makes show a silent no-op; neither listener nor callback is told. The ad's show,
        // click and close reach the listener through its interaction listener.
        if (ttAd != null) {
            ttAd.setExpressInteractionListener(new TtInterstitialInteractionListener(listener,
                    AdInfoFactory2.buildAdInfo(getTraceId(), adId, getScene())));
            ttAd.showInteractionExpressAd(activity);
        }
    }
}
