/*
 * Download callbacks for a template ad from the com.bytedance SDK. Each state is logged, and
 * start, finish and install are reported through the owning ad's reportAction.
 */
package com.to.adsdk.nativead;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.to.base.common.TLog;

class TtExpressDownloadListener implements TTAppDownloadListener {

    final TtNativeExpressAd nativeAd;

    TtExpressDownloadListener(TtNativeExpressAd nativeAd) {
        this.nativeAd = nativeAd;
    }

    @Override
    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
        TLog.i("ToSdk", "TTNativeAdWrap", "onDownloadActive");
        // The start action is sent only on the first active callback, because downloadStarted on
        // the ad stays true afterwards.
        if (!nativeAd.downloadStarted) {
            nativeAd.downloadStarted = true;
            nativeAd.reportAction("9000000044");
        }
    }

    @Override
    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
        // Failure, like pause and idle, is only logged.
        TLog.i("ToSdk", "TTNativeAdWrap", "onDownloadFailed");
    }

    @Override
    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
        // Finish and install are reported every time they are called, with no guard like the one
        // on the start report.
        nativeAd.reportAction("9000000045");
        TLog.i("ToSdk", "TTNativeAdWrap", "onDownloadFinished");
    }

    @Override
    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
        TLog.i("ToSdk", "TTNativeAdWrap", "onDownloadPaused");
    }

    @Override
    public void onIdle() {
        TLog.i("ToSdk", "TTNativeAdWrap", "onIdle");
    }

    @Override
    public void onInstalled(String fileName, String appName) {
        nativeAd.reportAction("9000000046");
        TLog.i("ToSdk", "TTNativeAdWrap", "onInstalled");
    }

}
