package com.bytedance.sdk.openadsdk;

/** Stand-in for an image of a Pangle (TT) feed ad: valid when it has a URL. */
public class TTImage {
    private final String imageUrl;

    public TTImage(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public boolean isValid() {
        return imageUrl != null && !imageUrl.isEmpty();
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
