/*
 * Turns the check-in state reply's "days" array into CheckInDay entries in array order, each with
 * its day id, checked flag and prize.
 */
package com.to.base.network2;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The seven days of the lottery check-in, in day order.
 */
public class LotteryCheckInState {
    /**
     * Starts empty and is only appended to, so a parsed state always has a non-null list, empty
     * when the reply has no "days" array.
     */
    public List<CheckInDay> days = new ArrayList<>();

    public static LotteryCheckInState parse(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            JSONArray array = new JSONObject(json).optJSONArray("days");
            LotteryCheckInState r = new LotteryCheckInState();
            if (array != null) {
                for (int i = 0; i < array.length(); i++) {
                    JSONObject o = array.optJSONObject(i);
                    // Entries that are not objects are skipped.
                    if (o != null) {
                        CheckInDay day = new CheckInDay();
                        day.dayId = o.optString("dayId");
                        day.checked = o.optBoolean("checked");
                        // PrizeItem.fromJson returns null for a missing or non-object "prize", so
                        // a day can hold a null prize.
                        day.prize = PrizeItem.fromJson(o.optJSONObject("prize"));
                        r.days.add(day);
                    }
                }
            }
            return r;
        } catch (JSONException e) {
            return null;
        }
    }
}
