/*
 * Follows one refresh load started by BannerAdWrap.loadAd. On success it gives the wrapper a new
 * trace id, reports two dots and passes the loaded view to the RefreshCallback. It then destroys
 * the old view, installs the new one and notifies onBannerAutoRefreshed. On failure it reports
 * under a temporary trace id and restores the old one.
 */
package com.to.adsdk.banner;

import com.anythink.banner.api.ATBannerListener;
import com.anythink.banner.api.ATBannerView;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.to.ad.ToAdError;
import com.to.ad.banner.ToBannerAdListener;
import com.to.tosdk.ToSdkDotHelper;

class BannerRefreshListener implements ATBannerListener {
    final BannerAdWrap bannerAd;
    final BaseBannerAd.RefreshCallback refreshCallback;
    final ATBannerView bannerView;

    BannerRefreshListener(BannerAdWrap bannerAd, BaseBannerAd.RefreshCallback refreshCallback, ATBannerView bannerView) {
        this.bannerAd = bannerAd;
        this.refreshCallback = refreshCallback;
        this.bannerView = bannerView;
    }

    @Override
    public void onBannerLoaded() {
        bannerAd.traceId = ToSdkDotHelper.generateAdTraceId();
        bannerAd.reportAdDot("", null);
        bannerAd.reportAdDot("", null);
        // Without a callback, the trace id has still been replaced and the dots sent, but the new
        // view is not installed.
        if (this.refreshCallback != null) {
            // 置换新的View
            this.bannerView.setBannerAdListener(bannerAd.bannerListener);
            this.refreshCallback.onBannerRefresh(this.bannerView);
            // The old view is destroyed only after the callback has received its replacement.
            if (bannerAd.view != null) {
                bannerAd.view.destroy();
            }
            bannerAd.setView(this.bannerView);
            ToBannerAdListener listener = bannerAd.adListener;
            if (listener != null) {
                listener.onBannerAutoRefreshed(bannerAd.convertAdInfo(null));
            }
        }
    }

    @Override
    public void onBannerFailed(AdError adError) {
        String oldTraceId = bannerAd.traceId;
        bannerAd.traceId = ToSdkDotHelper.generateAdTraceId();
        bannerAd.reportAdDot("", null);
        bannerAd.reportAdDot("", null);
        bannerAd.traceId = oldTraceId;
        ToBannerAdListener listener = bannerAd.adListener;
        if (listener != null) {
            listener.onBannerAutoRefreshFail(new ToAdError(adError), bannerAd.convertAdInfo(null));
        }
    }

    /**
     * Auto-refresh events are not handled here.
     */
    @Override
    public void onBannerAutoRefreshed(ATAdInfo atAdInfo) {

    }

    @Override
    public void onBannerAutoRefreshFail(AdError adError) {

    }

    @Override
    public void onBannerClicked(ATAdInfo atAdInfo) {

    }

    @Override
    public void onBannerShow(ATAdInfo atAdInfo) {

    }

    @Override
    public void onBannerClose(ATAdInfo atAdInfo) {

    }
}
