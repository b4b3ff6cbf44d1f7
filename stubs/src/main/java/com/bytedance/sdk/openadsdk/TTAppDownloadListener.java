package com.bytedance.sdk.openadsdk;

/**
 * Stand-in for Pangle's (TT) app-download listener. The stand-in's ads open no app download
 * (their interaction type is a page), so nothing calls it.
 */
public interface TTAppDownloadListener {
    void onIdle();

    void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName);

    void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName);

    void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName);

    void onDownloadFinished(long totalBytes, String fileName, String appName);

    void onInstalled(String fileName, String appName);
}
