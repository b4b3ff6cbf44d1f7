/*
 * Parses a phone card reward reply into its id, amount and balance. All three stay text as
 * optString gives them, so numbers arrive in string form and any arithmetic is left to callers.
 */
package com.to.base.network2;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reply of a phone card reward: its id, the amount and the new balance.
 */
public class RedPacketAward {
    String id;
    String amount;
    String balance;

    public static RedPacketAward parse(String json) {
        // Empty or non-JSON text gives null.
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            JSONObject o = new JSONObject(json);
            RedPacketAward r = new RedPacketAward();
            r.id = o.optString("id");
            r.amount = o.optString("amount");
            r.balance = o.optString("balance");
            return r;
        } catch (JSONException e) {
            return null;
        }
    }

    public String getId() {
        return id;
    }

    public String getAmount() {
        return amount;
    }

    public String getBalance() {
        return balance;
    }
}
