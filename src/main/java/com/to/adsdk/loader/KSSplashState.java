/*
 * Holds the started flag that KSSplashListener sets once.
 */
package com.to.adsdk.loader;

class KSSplashState {
    final KsSplashAdListener outer;

    KSSplashState(KsSplashAdListener outer) {
        this.outer = outer;
    }

    boolean started;
}
