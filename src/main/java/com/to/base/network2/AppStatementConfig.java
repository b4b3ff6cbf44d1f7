/*
 * Turns the statement config reply into an AppStatementConfig holding its show flag, user
 * agreement and privacy policy links and detail text.
 */
package com.to.base.network2;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The app statement as the statement config reply gives it.
 */
public class AppStatementConfig extends StatementConfig {

    public static AppStatementConfig parse(String json) {
        // Null or empty text, and text that is not a JSON object, both give null; absent fields
        // become false or "".
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            JSONObject o = new JSONObject(json);
            AppStatementConfig r = new AppStatementConfig();
            r.show = o.optBoolean("show");
            r.userAgreementUrl = o.optString("userAgreementUrl");
            r.privacyPolicyUrl = o.optString("privacyPolicyUrl");
            r.detail = o.optString("detail");
            return r;
        } catch (JSONException e) {
            return null;
        }
    }
}
