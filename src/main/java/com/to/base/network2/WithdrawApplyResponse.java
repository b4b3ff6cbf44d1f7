/*
 * Parses the state of one withdraw order from a JSON object string. parse returns null for null,
 * empty or malformed text, and a missing key takes the org.json default: an empty string, false or
 * 0.
 */
package com.to.base.network2;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * State of one withdraw order: whether it is paid out, and when.
 */
public class WithdrawApplyResponse {
    String orderId;
    boolean success;
    int status;
    long time;

    public static WithdrawApplyResponse parse(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            JSONObject o = new JSONObject(json);
            WithdrawApplyResponse r = new WithdrawApplyResponse();
            r.orderId = o.optString("orderId");
            r.success = o.optBoolean("success");
            r.status = o.optInt("status");
            // A missing time reads as 0, so callers can't tell it apart from a real epoch zero.
            r.time = o.optLong("time");
            return r;
        } catch (JSONException e) {
            return null;
        }
    }

    public boolean isSuccess() {
        return success;
    }

    /**
     * Milliseconds.
     */
    public long getTime() {
        return time;
    }
}
