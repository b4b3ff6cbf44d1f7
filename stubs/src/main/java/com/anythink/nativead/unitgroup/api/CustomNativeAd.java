package com.anythink.nativead.unitgroup.api;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import com.to.stub.ads.PlainAd;

/**
 * Stand-in for the content of a TopOn native ad as a renderer reads it: a self-rendered (not
 * express) plain ad, whose media and icon are plain views, so no image is fetched.
 */
public class CustomNativeAd {
    static final int COLOR = 0xFF3F51B5;

    private final Context context;
    private final String title;
    private final int mediaHeight;

    public CustomNativeAd(Context context, String title, int mediaHeight) {
        this.context = context;
        this.title = title;
        this.mediaHeight = mediaHeight;
    }

    /** A new media view for each render (a view can be in one parent only). */
    public View getAdMediaView(Object... args) {
        View media = PlainAd.view(context, COLOR, title);
        if (mediaHeight > 0) {
            media.setMinimumHeight(mediaHeight);
        }
        return media;
    }

    public boolean isNativeExpress() {
        return false;
    }

    public View getAdIconView() {
        return PlainAd.view(context, COLOR, "");
    }

    public String getIconImageUrl() {
        return "";
    }

    public String getAdChoiceIconUrl() {
        return "";
    }

    public String getMainImageUrl() {
        return "";
    }

    public String getTitle() {
        return title;
    }

    public String getDescriptionText() {
        return "A plain ad of the TopOn stand-in";
    }

    public String getCallToActionText() {
        return "Open";
    }

    public String getAdFrom() {
        return "TopOn";
    }

    public Bitmap getAdLogo() {
        return null;
    }
}
