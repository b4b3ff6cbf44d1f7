package com.kwad.sdk.api;

/** Stand-in for the Kuaishou ad SDK's start settings: app id and the download-notification switch. */
public class SdkConfig {
    final String appId;
    final boolean showNotification;

    private SdkConfig(Builder builder) {
        appId = builder.appId;
        showNotification = builder.showNotification;
    }

    public static class Builder {
        private String appId;
        private boolean showNotification;

        public Builder appId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder showNotification(boolean show) {
            this.showNotification = show;
            return this;
        }

        public SdkConfig build() {
            return new SdkConfig(this);
        }
    }
}
