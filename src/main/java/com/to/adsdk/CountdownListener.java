/*
 * Countdown callback that ignores every tick until zero. At zero, it builds one ad info from the
 * config and reports countdown finished and then dismissed.
 */
package com.to.adsdk;

import com.to.ad.ToAdInfo;
import com.to.adsdk.listener.SplashAdListener;
import com.to.adsdk.loader.AdInfoFactory2;
import com.to.base.ui.widget.CircleCountDownProgressbar;

class CountdownListener implements CircleCountDownProgressbar.OnCountdownListener {
  final AdManager manager;
  final AdConfig adConfig;
  final SplashAdListener listener;

  CountdownListener(AdManager manager, AdConfig adConfig, SplashAdListener listener) {
    this.manager = manager;
    this.adConfig = adConfig;
    this.listener = listener;
  }

  @Override
  public void onCountdown(int originSecond, int currentSecond) {
    if (currentSecond == 0) {
      ToAdInfo adInfo = AdInfoFactory2.buildAdInfo(adConfig.getTraceId(), adConfig.getPlacementId(), adConfig.getScene());
      // Both events fire in this order, so a listener that exits on each, such as
      // ToExitSplashAdActivity, gets two calls.
      listener.onAdCountdownFinished(adInfo);
      listener.onAdDismissed(adInfo);
    }
  }
}
