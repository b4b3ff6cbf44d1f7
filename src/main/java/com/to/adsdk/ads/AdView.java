package com.to.adsdk.ads;

/**
 * A loaded splash ad as handed to SplashAdListener.onAdLoaded. Networks that show the splash
 * straight into the container pass null.
 */
public interface AdView {
}
