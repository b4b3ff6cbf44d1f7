/*
 * Parses one page of withdraw records from the records array of a JSON object. It fills each
 * WithdrawRecordItem's package-visible fields directly, and returns null for empty or malformed
 * text.
 */
package com.to.base.network2;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of the user's withdraw records, newest first.
 */
public class WithdrawListResponse {
    /**
     * Stays null when the JSON has no records array. An empty array instead gives an empty list,
     * so callers must check for null before iterating.
     */
    public List<WithdrawRecordItem> records;

    public static WithdrawListResponse parse(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            JSONArray array = new JSONObject(json).optJSONArray("records");
            WithdrawListResponse r = new WithdrawListResponse();
            if (array != null) {
                r.records = new ArrayList<>();
                for (int i = 0; i < array.length(); i++) {
                    // Non-object entries are skipped, so a record count can be smaller than the
                    // array length.
                    JSONObject o = array.optJSONObject(i);
                    if (o != null) {
                        WithdrawRecordItem item = new WithdrawRecordItem();
                        item.timestamp = o.optLong("timestamp");
                        item.serialNum = o.optString("serialNum");
                        item.cashAmount = o.optString("cashAmount");
                        item.status = o.optString("status");
                        r.records.add(item);
                    }
                }
            }
            return r;
        } catch (JSONException e) {
            return null;
        }
    }
}
