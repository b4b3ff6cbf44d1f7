/*
 * Turns each ATBannerListener callback for the main banner view into report dots on the owning
 * BannerAdWrap, EventListener notifications and calls to the business ToBannerAdListener.
 * adListener is read again in every callback, so a listener set after loading still gets later
 * events. Callbacks that carry no ATAdInfo build their ToAdInfo from null.
 */
package com.to.adsdk.banner;

import com.anythink.banner.api.ATBannerListener;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.to.ad.ToAdError;
import com.to.ad.ToAdInfo;
import com.to.ad.banner.ToBannerAd;
import com.to.ad.banner.ToBannerAdListener;
import com.to.base.common.TLog;
import com.to.tosdk.ToSdkDotHelper;

/**
 * banner回调适配
 */
class BannerListenerAdapter implements ATBannerListener {
    final BannerAdWrap bannerAd;

    BannerListenerAdapter(BannerAdWrap bannerAd) {
        this.bannerAd = bannerAd;
    }

    @Override
    public void onBannerAutoRefreshFail(AdError atAdError) {
        TLog.i("ToSdk", "ATBannerAdWrap", "onBannerAutoRefreshFail", bannerAd.placementId, atAdError.printStackTrace());
        // 上报时使用新的TraceId，之后恢复原来的TraceId
        String oldTraceId = bannerAd.traceId;
        // Two dots are reported under this temporary id before it is replaced.
        bannerAd.traceId = ToSdkDotHelper.generateAdTraceId();
        bannerAd.reportAdDot("", null);
        bannerAd.reportAdDot("", null);
        bannerAd.traceId = oldTraceId;
        ToBannerAdListener listener = bannerAd.adListener;
        if (listener != null) {
            listener.onBannerAutoRefreshFail(new ToAdError(atAdError), bannerAd.convertAdInfo(null));
        }
    }

    @Override
    public void onBannerAutoRefreshed(ATAdInfo atAdInfo) {
        TLog.i("ToSdk", "ATBannerAdWrap", "onBannerAutoRefreshed", bannerAd.placementId,
                bannerAd.view.getWidth(), bannerAd.view.getHeight());
        // Unlike a failure, a successful auto refresh keeps the new trace id, so later click, show
        // and close dots belong to the refreshed ad.
        bannerAd.traceId = ToSdkDotHelper.generateAdTraceId();
        bannerAd.reportAdDot("", null);
        bannerAd.reportAdDot("", null);
        bannerAd.reportAdDot("", atAdInfo);
        ToBannerAdListener listener = bannerAd.adListener;
        if (listener != null) {
            listener.onBannerAutoRefreshed(bannerAd.convertAdInfo(atAdInfo));
        }
    }

    @Override
    public void onBannerClicked(ATAdInfo atAdInfo) {
        TLog.i("ToSdk", "ATBannerAdWrap", "onBannerClicked", bannerAd.placementId);
        bannerAd.reportAdDot("", atAdInfo);
        ToAdInfo info = bannerAd.convertAdInfo(atAdInfo);
        // The wrapper's EventListener is notified before the business listener, and both receive
        // the same ToAdInfo instance.
        bannerAd.notifyClick(info);
        ToBannerAdListener listener = bannerAd.adListener;
        if (listener != null) {
            listener.onBannerClicked(info);
        }
    }

    @Override
    public void onBannerClose(ATAdInfo atAdInfo) {
        TLog.i("ToSdk", "ATBannerAdWrap", "onBannerClose", bannerAd.placementId);
        // Close is reported before the EventListener hears of it.
        bannerAd.reportAdDot("", atAdInfo);
        bannerAd.notifyClose();
        ToBannerAdListener listener = bannerAd.adListener;
        if (listener != null) {
            listener.onBannerClose(bannerAd.convertAdInfo(atAdInfo));
        }
    }

    @Override
    public void onBannerFailed(AdError atAdError) {
        TLog.i("ToSdk", "ATBannerAdWrap", "onBannerFailed", bannerAd.placementId, atAdError.printStackTrace());
        bannerAd.reportAdDot("", null);
        ToBannerAdListener listener = bannerAd.adListener;
        if (listener != null) {
            listener.onBannerFailed(new ToAdError(atAdError), bannerAd.convertAdInfo(null));
        }
    }

    @Override
    public void onBannerLoaded() {
        TLog.i("ToSdk", "ATBannerAdWrap", "onBannerLoaded", bannerAd.placementId);
        bannerAd.reportAdDot("", null);
        // onBannerLoaded carries no ATAdInfo, so the info has no source details.
        ToAdInfo info = bannerAd.convertAdInfo(null);
        ToBannerAdListener listener = bannerAd.adListener;
        if (listener != null) {
            listener.onBannerLoaded(new ToBannerAd(bannerAd), info, false);
        }
        // The info is stored only after the business listener returns, so getAdInfo called inside
        // onBannerLoaded still gives the earlier value, which is null on the first load.
        bannerAd.setAdInfo(info);
    }

    @Override
    public void onBannerShow(ATAdInfo atAdInfo) {
        TLog.i("ToSdk", "ATBannerAdWrap", "onBannerShow", bannerAd.placementId);
        bannerAd.reportAdDot("", atAdInfo);
        ToAdInfo info = bannerAd.convertAdInfo(atAdInfo);
        bannerAd.notifyShow(info);
        ToBannerAdListener listener = bannerAd.adListener;
        if (listener != null) {
            listener.onBannerShow(info);
        }
    }
}
