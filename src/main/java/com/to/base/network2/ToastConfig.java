/*
 * Reads the toast image link from the toast config reply; parse gives null for empty or non-JSON
 * text, and otherwise an object whose link comes from optString.
 */
package com.to.base.network2;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The image shown in the SDK's toasts.
 */
public class ToastConfig {
    String imageUrl;

    public static ToastConfig parse(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            ToastConfig r = new ToastConfig();
            r.imageUrl = new JSONObject(json).optString("imageUrl");
            return r;
        } catch (JSONException e) {
            return null;
        }
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
