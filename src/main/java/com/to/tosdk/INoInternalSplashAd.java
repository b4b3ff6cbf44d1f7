package com.to.tosdk;

/**
 * Marker for activities that must not be covered by the internal (hot-start) splash ad, such as
 * the launch splash and the lock screen. SplashActivityLifecycle tests for it with instanceof.
 */
public interface INoInternalSplashAd {
}
