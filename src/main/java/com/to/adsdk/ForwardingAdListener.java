/*
 * Fans out each splash event first to the wrapped listener and then to manager.splashListener,
 * skipping whichever is null. Only dismissal is limited, by dismissCalled, to one forward for each
 * instance. For example, a CountdownListener reaching zero and a later ClickListener click produce
 * one dismissal. The manager's listener is read at each event, not captured at construction.
 */
package com.to.adsdk;

import com.to.ad.ToAdError;
import com.to.ad.ToAdInfo;
import com.to.adsdk.ads.AdView;
import com.to.adsdk.listener.SplashAdListener;

class ForwardingAdListener implements SplashAdListener {

  final AdManager manager;
  final SplashAdListener listener;
  /**
   * Stays true once set, so a second source of dismissal does nothing.
   */
  private boolean dismissCalled;

  ForwardingAdListener(AdManager manager, SplashAdListener listener) {
    this.manager = manager;
    this.listener = listener;
  }

  @Override
  public void onAdClicked(ToAdInfo adInfo) {
    if (listener != null) {
      listener.onAdClicked(adInfo);
    }
    if (manager.splashListener != null) {
      manager.splashListener.onAdClicked(adInfo);
    }
  }

  @Override
  public void onAdCountdownFinished(ToAdInfo adInfo) {
    if (listener != null) {
      listener.onAdCountdownFinished(adInfo);
    }
    if (manager.splashListener != null) {
      manager.splashListener.onAdCountdownFinished(adInfo);
    }
  }

  @Override
  public void onAdDismissed(ToAdInfo adInfo) {
    if (dismissCalled) {
      return;
    }
    dismissCalled = true;
    if (listener != null) {
      listener.onAdDismissed(adInfo);
    }
    if (manager.splashListener != null) {
      manager.splashListener.onAdDismissed(adInfo);
    }
  }

  @Override
  public void onAdError(ToAdError error, ToAdInfo adInfo) {
    if (listener != null) {
      listener.onAdError(error, adInfo);
    }
    if (manager.splashListener != null) {
      manager.splashListener.onAdError(error, adInfo);
    }
  }

  @Override
  public void onAdLoaded(AdView adView, ToAdInfo adInfo, boolean hasOwnSkipView) {
    if (listener != null) {
      listener.onAdLoaded(adView, adInfo, hasOwnSkipView);
    }
    if (manager.splashListener != null) {
      // The manager's listener receives only the ad info; the view and the skip-view flag go just
      // to the wrapped listener.
      manager.splashListener.onAdLoaded(adInfo);
    }

  }

  @Override
  public void onAdRequest(ToAdInfo adInfo) {
    if (listener != null) {
      listener.onAdRequest(adInfo);
    }
    if (manager.splashListener != null) {
      manager.splashListener.onAdRequest(adInfo);
    }
  }

  @Override
  public void onAdShown(ToAdInfo adInfo) {
    if (listener != null) {
      listener.onAdShown(adInfo);
    }
    if (manager.splashListener != null) {
      manager.splashListener.onAdShown(adInfo);
    }
  }

}
