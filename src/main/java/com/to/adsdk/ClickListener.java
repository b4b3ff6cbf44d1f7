/*
 * Click handler that reports a dismissal to the splash listener. It builds an ad info from the
 * config's trace id, placement id and scene at the moment of the click.
 */
package com.to.adsdk;

import android.view.View;

import com.to.adsdk.listener.SplashAdListener;
import com.to.adsdk.loader.AdInfoFactory2;

class ClickListener implements View.OnClickListener {

  final AdManager manager;
  final SplashAdListener listener;
  final AdConfig adConfig;

  ClickListener(AdManager manager, SplashAdListener splashAdListener, AdConfig adConfig) {
    this.manager = manager;
    this.listener = splashAdListener;
    this.adConfig = adConfig;
  }

  @Override
  public void onClick(View v) {
    listener.onAdDismissed(AdInfoFactory2.buildAdInfo(adConfig.getTraceId(), adConfig.getPlacementId(), adConfig.getScene()));
  }
}
