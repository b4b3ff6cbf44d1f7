/*
 * Mirrors a feed ad's download progress onto its action button and reports download milestones
 * through the owning ad. Every text change goes through updateButtonText. That method drops the
 * change unless this instance is still the listener registered for the button in the ad's map, so
 * an older listener cannot overwrite a newer one.
 */
package com.to.adsdk.nativead;

import android.widget.TextView;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.to.base.common.TLog;

class FeedDownloadTextListener implements TTAppDownloadListener {

    final TtNativeFeedAd feedAd;
    final TextView textView;

    FeedDownloadTextListener(TtNativeFeedAd feedAd, TextView textView) {
        this.feedAd = feedAd;
        this.textView = textView;
    }

    private void updateButtonText(String text) {
        if (!isCurrentListener()) {
            return;
        }
        TLog.d("ToSdk", "setAdCreativeText", textView == null, text);
        if (textView != null) {
            textView.setText(text);
        }
    }

    @Override
    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
        // downloadStarted lives on the ad, so the start action is reported once per ad however
        // many progress callbacks arrive.
        if (!feedAd.downloadStarted) {
            feedAd.downloadStarted = true;
            feedAd.reportAction("9000000044");
        }
        // The percentage uses integer division: 512 of 2048 bytes gives 51200 / 2048 = 25%. A zero
        // or negative total shows 0% instead of dividing by zero.
        if (totalBytes <= 0L) {
            updateButtonText("下载中: 0%");
        } else {
            updateButtonText("下载中: " + currBytes * 100L / totalBytes + "%");
        }
    }

    @Override
    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
        if (totalBytes <= 0L) {
            updateButtonText("下载中: 0%");
        } else {
            updateButtonText("下载中: " + currBytes * 100L / totalBytes + "%");
        }
    }

    @Override
    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
        updateButtonText("重新下载");
    }

    @Override
    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
        feedAd.reportAction("9000000045");
        updateButtonText("点击安装");
    }

    @Override
    public void onIdle() {
        updateButtonText("开始下载");
    }

    @Override
    public void onInstalled(String fileName, String appName) {
        feedAd.reportAction("9000000046");
        updateButtonText("点击打开");
    }

    private boolean isCurrentListener() {
        return feedAd.textToDownloadListener.get(textView) == this;
    }

}
