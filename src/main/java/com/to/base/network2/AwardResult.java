/*
 * Parses the award reply text into its amount, balance and nested red packet config; amount and
 * balance stay as the server's strings, with no numeric parsing.
 */
package com.to.base.network2;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reply of a cash red packet award: the amount, the new balance and the red packet strategy.
 */
public class AwardResult {
    String amount;
    String balance;
    RedPacketConfig redPacketInfo;

    public static AwardResult parse(String json) {
        // Returns null for empty text and for text that is not a JSON object, so callers check for
        // null before reading the getters.
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            JSONObject o = new JSONObject(json);
            AwardResult r = new AwardResult();
            r.amount = o.optString("amount");
            r.balance = o.optString("balance");
            r.redPacketInfo = RedPacketConfig.fromJson(o.optJSONObject("redPacketInfo"));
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

    public RedPacketConfig getRedPacketInfo() {
        return redPacketInfo;
    }
}
