package com.to.base.network2;

import org.json.JSONObject;

/**
 * One ad source of a scene, tried in list order: title holds the network's app id, imageUrl the
 * network type, wxTitle and normalTitle the two placement ids.
 */
public class AdSource {
    String title;
    String description;
    String imageUrl;
    String wxTitle;
    String normalTitle;

    public static AdSource fromJson(JSONObject o) {
        if (o == null) {
            return null;
        }
        AdSource source = new AdSource();
        source.title = o.optString("title");
        source.description = o.optString("description");
        source.imageUrl = o.optString("imageUrl");
        source.wxTitle = o.optString("wxTitle");
        source.normalTitle = o.optString("normalTitle");
        return source;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getWxTitle() {
        return wxTitle;
    }

    public String getNormalTitle() {
        return normalTitle;
    }
}
