package com.qq.e.ads.splash;

import com.qq.e.comm.util.AdError;

/**
 * Stand-in for GDT's splash listener. Order: ADLoaded, ADPresent, ADExposure, a Tick each second,
 * ADDismissed at the end, with ADClicked on a tap; NoAD when nothing loads.
 */
public interface SplashADListener {
    void onADLoaded(long expireTimestamp);

    void onADPresent();

    void onADExposure();

    void onADTick(long millisUntilFinished);

    void onADClicked();

    void onADDismissed();

    void onNoAD(AdError error);
}
