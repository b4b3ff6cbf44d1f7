/*
 * Parses the storage credential reply into temporary credentials plus a start and an expiry time;
 * parse is the only place the fields are set, and the getters read them back.
 */
package com.to.base.network2;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Temporary object storage credentials and their validity (epoch seconds).
 */
public class CosSessionInfo {
    Credentials credentials;
    long startTime;
    long expiredTime;

    public static CosSessionInfo parse(String json) {
        // Null or empty text and text that is not JSON both give null.
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            JSONObject o = new JSONObject(json);
            CosSessionInfo r = new CosSessionInfo();
            JSONObject c = o.optJSONObject("credentials");
            // Without a "credentials" object the credentials stay null while both times are still
            // read, each 0 when its key is missing.
            if (c != null) {
                r.credentials = new Credentials();
                r.credentials.secretId = c.optString("tmpSecretId");
                r.credentials.secretKey = c.optString("tmpSecretKey");
                r.credentials.token = c.optString("sessionToken");
            }
            r.startTime = o.optLong("startTime");
            r.expiredTime = o.optLong("expiredTime");
            return r;
        } catch (JSONException e) {
            return null;
        }
    }

    public Credentials getCredentials() {
        return credentials;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getExpiredTime() {
        return expiredTime;
    }

    /**
     * Filled only by CosSessionInfo.parse; an instance made elsewhere has all three values null.
     */
    public static class Credentials {
        String secretId;
        String secretKey;
        String token;

        public String getSecretId() {
            return secretId;
        }

        public String getSecretKey() {
            return secretKey;
        }

        public String getToken() {
            return token;
        }
    }
}
