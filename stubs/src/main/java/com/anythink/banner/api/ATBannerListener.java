package com.anythink.banner.api;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;

/**
 * Stand-in for TopOn's banner listener: Loaded | Failed after loadAd, Show once the banner is on
 * screen, Clicked on a tap, Close on its close word.
 */
public interface ATBannerListener {
    void onBannerLoaded();

    void onBannerFailed(AdError adError);

    void onBannerClicked(ATAdInfo atAdInfo);

    void onBannerShow(ATAdInfo atAdInfo);

    void onBannerClose(ATAdInfo atAdInfo);

    void onBannerAutoRefreshed(ATAdInfo atAdInfo);

    void onBannerAutoRefreshFail(AdError adError);
}
