/*
 * Turns the sign-in list reply's "list" array into CardBean objects in array order; parseList
 * fills the package-private fields and the getters only read them back.
 */
package com.to.base.network2;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * One day of the phone card sign-in.
 */
public class CardBean {
    String id;
    double amount;
    int status;

    /**
     * Parses the {@code list} of the sign-in list reply; null when the reply is not JSON.
     */
    public static List<CardBean> parseList(String json) {
        // Null or empty text gives null, and so does text that is not JSON.
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            JSONArray array = new JSONObject(json).optJSONArray("list");
            // Made before the array check, so a reply with no "list" array gives an empty list,
            // not null.
            List<CardBean> list = new ArrayList<>();
            if (array != null) {
                for (int i = 0; i < array.length(); i++) {
                    JSONObject o = array.optJSONObject(i);
                    // Array entries that are not objects are skipped, so the list can be shorter
                    // than the array.
                    if (o != null) {
                        CardBean bean = new CardBean();
                        bean.id = o.optString("id");
                        bean.amount = o.optDouble("amount", 0);
                        bean.status = o.optInt("status");
                        list.add(bean);
                    }
                }
            }
            return list;
        } catch (JSONException e) {
            return null;
        }
    }

    public String getId() {
        return id;
    }

    public double getAmount() {
        return amount;
    }

    /**
     * 1 not signed yet, 2 signed.
     */
    public int getStatus() {
        return status;
    }
}
