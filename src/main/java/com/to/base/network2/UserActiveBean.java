/*
 * Reads the activity value and the active day count from the activity reply; parse gives null for
 * empty or non-JSON text, and a missing key reads as 0.
 */
package com.to.base.network2;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The user's activity value and the number of active days.
 */
public class UserActiveBean {
    int activeValue;
    int activeDays;

    public static UserActiveBean parse(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            JSONObject o = new JSONObject(json);
            UserActiveBean r = new UserActiveBean();
            r.activeValue = o.optInt("activeValue");
            r.activeDays = o.optInt("activeDays");
            return r;
        } catch (JSONException e) {
            return null;
        }
    }

    public int getActiveValue() {
        return activeValue;
    }

    public int getActiveDays() {
        return activeDays;
    }
}
