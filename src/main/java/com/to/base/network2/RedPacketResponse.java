/*
 * Parses a red packet award reply into its amount and new balance, keeping both as text from
 * optString; parse gives null for null, empty or non-JSON input and otherwise always returns an
 * object.
 */
package com.to.base.network2;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reply of a withdraw2 red packet award: the amount and the new red packet balance.
 */
public class RedPacketResponse {
    String amount;
    String balance;

    public static RedPacketResponse parse(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            JSONObject o = new JSONObject(json);
            RedPacketResponse r = new RedPacketResponse();
            r.amount = o.optString("amount");
            r.balance = o.optString("balance");
            return r;
        } catch (JSONException e) {
            return null;
        }
    }

    public String getAmount() {
        return amount;
    }

    public String getBalance() {
        return balance;
    }
}
