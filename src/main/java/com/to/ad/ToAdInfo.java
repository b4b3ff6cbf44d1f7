/*
 * Immutable value object. Its only constructor is private and its fields have getters but no
 * setters, so an instance can come only from Builder.build. A builder can be reused: each build
 * returns a new object holding the values set so far, and later setter calls do not change infos
 * already built. Besides its six strings it may carry an ATAdInfo object.
 */
package com.to.ad;

import com.anythink.core.api.ATAdInfo;

/**
 * What is known of one ad when a callback fires: platform and its ad id, the ad source and its
 * ad id, the trace id of the request and the scene. Built once through {@link Builder}; unset
 * fields stay null.
 */
public class ToAdInfo {

    private String adPlatform;
    private String adPlatformAdId;
    private String adTraceId;
    private String adScene;
    private String adSource;
    private String adSourceAdId;
    /**
     * Raw ATAdInfo of the ad for callers that need more than the string fields; it stays null
     * unless the builder set it.
     */
    private ATAdInfo atAdInfo;

    private ToAdInfo() {
    }

    public String getAdPlatform() {
        return adPlatform;
    }

    public String getAdPlatformAdId() {
        return adPlatformAdId;
    }

    public String getAdTraceId() {
        return adTraceId;
    }

    public String getAdScene() {
        return adScene;
    }

    public String getAdSource() {
        return adSource;
    }

    public String getAdSourceAdId() {
        return adSourceAdId;
    }

    public ATAdInfo getAtAdInfo() {
        return atAdInfo;
    }

    /**
     * Fluent builder: each setter stores its argument and returns this, so calls chain. Setting a
     * field twice keeps the last value, and passing null clears it.
     */
    public static class Builder {
        private String adPlatform;
        private String adPlatformAdId;
        private String adTraceId;
        private String adScene;
        private String adSource;
        private String adSourceAdId;
        private ATAdInfo atAdInfo;

        public Builder() {
        }

        public Builder adPlatform(String adPlatform) {
            this.adPlatform = adPlatform;
            return this;
        }

        public Builder adPlatformAdId(String adPlatformAdId) {
            this.adPlatformAdId = adPlatformAdId;
            return this;
        }

        public Builder adTraceId(String adTraceId) {
            this.adTraceId = adTraceId;
            return this;
        }

        public Builder adScene(String adScene) {
            this.adScene = adScene;
            return this;
        }

        public Builder adSource(String adSource) {
            this.adSource = adSource;
            return this;
        }

        public Builder adSourceAdId(String adSourceAdId) {
            this.adSourceAdId = adSourceAdId;
            return this;
        }

        public Builder atAdInfo(ATAdInfo atAdInfo) {
            this.atAdInfo = atAdInfo;
            return this;
        }

        /**
         * Copies every field into a fresh ToAdInfo. When no setter was called, each getter of the
         * result returns null.
         */
        public ToAdInfo build() {
            ToAdInfo info = new ToAdInfo();
            info.adPlatform = adPlatform;
            info.adPlatformAdId = adPlatformAdId;
            info.adTraceId = adTraceId;
            info.adScene = adScene;
            info.adSource = adSource;
            info.adSourceAdId = adSourceAdId;
            info.atAdInfo = atAdInfo;
            return info;
        }
    }
}
