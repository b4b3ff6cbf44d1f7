/*
 * Single-method callback that the exit splash page calls once, after it finishes.
 */
package com.to.ad.splash;

public interface ToExitSplashCallback {

  void onExit();
}
