/*
 * Receives app download progress for a TtRewardVideoAd and reports the active, finished and
 * installed stages as events through the owner. Each stage is reported at most once per owner. The
 * flags live on the TtRewardVideoAd and are never cleared, even when a later show installs a fresh
 * listener.
 */
package com.to.adsdk.rewardvideo;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;

class TtDownloadListener implements TTAppDownloadListener {
        final TtRewardVideoAd owner;

        TtDownloadListener(TtRewardVideoAd ad) {
            this.owner = ad;
        }

        @Override
        public void onIdle() {

        }

        @Override
        public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
            // Progress can fire many times during one download; the flag limits it to a single
            // 9000000044 report.
            if (!owner.activeReported) {
                owner.activeReported = true;
                owner.reportDot("9000000044");
            }
        }

        @Override
        public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {

        }

        @Override
        public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {

        }

        @Override
        public void onDownloadFinished(long totalBytes, String fileName, String appName) {
            // Same once-only guard, using finishedReported.
            if (!owner.finishedReported) {
                owner.finishedReported = true;
                owner.reportDot("9000000045");
            }
        }

        @Override
        public void onInstalled(String fileName, String appName) {
            // Same once-only guard, using installedReported.
            if (!owner.installedReported) {
                owner.installedReported = true;
                owner.reportDot("9000000046");
            }
        }
    }
