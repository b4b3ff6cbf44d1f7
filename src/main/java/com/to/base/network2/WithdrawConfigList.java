/*
 * Parses the list of withdraw tiers from the config array of a JSON object. parse returns null for
 * empty or malformed text, but returns an empty list when the array is absent.
 */
package com.to.base.network2;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of withdraw tiers.
 */
public class WithdrawConfigList {
    /**
     * Starts as an empty list; parse only appends to it.
     */
    public List<WithdrawConfigBean> config = new ArrayList<>();

    public static WithdrawConfigList parse(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            JSONObject o = new JSONObject(json);
            WithdrawConfigList r = new WithdrawConfigList();
            JSONArray array = o.optJSONArray("config");
            if (array != null) {
                for (int i = 0; i < array.length(); i++) {
                    // Entries that are not objects are skipped, so list positions can differ from
                    // array positions. For example, [{..}, 5, {..}] gives two tiers.
                    JSONObject item = array.optJSONObject(i);
                    if (item != null) {
                        r.config.add(WithdrawConfigBean.fromJson(item));
                    }
                }
            }
            return r;
        } catch (JSONException e) {
            return null;
        }
    }
}
