/*
 * Parses the WeChat app id and secret from a JSON object string, returning null for null, empty or
 * malformed input.
 */
package com.to.base.network2;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The WeChat app id and secret.
 */
public class WxConfigResponse {
    String appId;
    String appSecret;

    public static WxConfigResponse parse(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            JSONObject o = new JSONObject(json);
            WxConfigResponse r = new WxConfigResponse();
            // A missing key yields an empty string rather than null, so absence is best tested
            // with TextUtils.isEmpty.
            r.appId = o.optString("appId");
            r.appSecret = o.optString("appSecret");
            return r;
        } catch (JSONException e) {
            return null;
        }
    }

    public String getAppId() {
        return appId;
    }

    public String getAppSecret() {
        return appSecret;
    }
}
