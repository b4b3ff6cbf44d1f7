/*
 * Holds the session values and the user parsed from the login reply; WithdrawApi.login reads
 * isNewUser from the result and passes the whole object to the session manager.
 */
package com.to.base.network2;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reply of the device login and of the WeChat bind: the session and the user.
 */
public class LoginResponse {
    String token;
    String sessionId;
    String appId;
    String userId;
    boolean newUser;
    SysUserInfo userInfo;

    public static LoginResponse parse(String json) {
        // Null, empty or non-JSON text gives null, and login then skips the session update.
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            JSONObject o = new JSONObject(json);
            LoginResponse r = new LoginResponse();
            r.token = o.optString("token");
            r.sessionId = o.optString("sessionId");
            r.appId = o.optString("appId");
            r.userId = o.optString("userId");
            r.newUser = o.optBoolean("newUser");
            JSONObject info = o.optJSONObject("userInfo");
            // The user stays null without a "userInfo" object; the check also keeps a null from
            // reaching SysUserInfo.fromJson, which reads from its argument with no null test.
            if (info != null) {
                r.userInfo = SysUserInfo.fromJson(info);
            }
            return r;
        } catch (JSONException e) {
            return null;
        }
    }

    public String getToken() {
        return token;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getAppId() {
        return appId;
    }

    public String getUserId() {
        return userId;
    }

    public boolean isNewUser() {
        return newUser;
    }

    public SysUserInfo getUserInfo() {
        return userInfo;
    }
}
