package com.to.base.network2;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * When the cash red packet pops: fixed choices for the first five shows, a rate after that, and
 * the least time between two awards.
 */
public class RedPacketConfig {
    int showTimes;
    int firstPop;
    int secondPop;
    int thirdPop;
    int fourthPop;
    int fifthPop;
    int popRate;
    long interval;
    String intervalToast;

    public static RedPacketConfig parse(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return fromJson(new JSONObject(json));
        } catch (JSONException e) {
            return null;
        }
    }

    static RedPacketConfig fromJson(JSONObject o) {
        if (o == null) {
            return null;
        }
        RedPacketConfig r = new RedPacketConfig();
        r.showTimes = o.optInt("showTimes");
        r.firstPop = o.optInt("firstPop");
        r.secondPop = o.optInt("secondPop");
        r.thirdPop = o.optInt("thirdPop");
        r.fourthPop = o.optInt("fourthPop");
        r.fifthPop = o.optInt("fifthPop");
        r.popRate = o.optInt("popRate");
        r.interval = o.optLong("interval");
        r.intervalToast = o.optString("intervalToast");
        return r;
    }

    /**
     * Takes the values the award reply carries; a null info changes nothing.
     */
    public void update(RedPacketConfig info) {
        if (info == null) {
            return;
        }
        showTimes = info.showTimes;
        firstPop = info.firstPop;
        secondPop = info.secondPop;
        thirdPop = info.thirdPop;
        fourthPop = info.fourthPop;
        fifthPop = info.fifthPop;
        popRate = info.popRate;
        interval = info.interval;
        intervalToast = info.intervalToast;
    }

    /**
     * Counts one more show after an award whose reply carries no strategy.
     */
    public void onAwardSuccess(String awardId) {
        showTimes++;
    }

    public int getShowTimes() {
        return showTimes;
    }

    public int getFirstPop() {
        return firstPop;
    }

    public int getSecondPop() {
        return secondPop;
    }

    public int getThirdPop() {
        return thirdPop;
    }

    public int getFourthPop() {
        return fourthPop;
    }

    public int getFifthPop() {
        return fifthPop;
    }

    /**
     * Percentage (0-100) of shows that pop from the sixth on.
     */
    public int getPopRate() {
        return popRate;
    }

    /**
     * Seconds.
     */
    public long getInterval() {
        return interval;
    }

    public String getIntervalToast() {
        return intervalToast;
    }
}
