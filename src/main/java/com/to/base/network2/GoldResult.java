/*
 * Reads the gold count and the check-in count from an award, consumption or check-in reply; parse
 * sets both fields, each 0 when its key is missing, and gives null for empty or non-JSON text.
 */
package com.to.base.network2;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reply of a gold award, consumption or check-in: the user's gold afterwards.
 */
public class GoldResult {
    int gold;
    int checkInCount;

    public static GoldResult parse(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            JSONObject o = new JSONObject(json);
            GoldResult r = new GoldResult();
            r.gold = o.optInt("gold");
            r.checkInCount = o.optInt("checkInCount");
            return r;
        } catch (JSONException e) {
            return null;
        }
    }

    public int getGold() {
        return gold;
    }

    public int getCheckInCount() {
        return checkInCount;
    }
}
