package com.to.base.network2;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The user's lottery status: draws left, video draws left, whether the next draw needs a video,
 * and the event id to report on a start click.
 */
public class LotteryData {
    int leftCount;
    int videoLeftCount;
    boolean needVideo;
    String clickEventId;

    public static LotteryData parse(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            JSONObject o = new JSONObject(json);
            LotteryData r = new LotteryData();
            r.leftCount = o.optInt("leftCount");
            r.videoLeftCount = o.optInt("videoLeftCount");
            r.needVideo = o.optBoolean("needVideo");
            r.clickEventId = o.optString("clickEventId");
            return r;
        } catch (JSONException e) {
            return null;
        }
    }

    public int getLeftCount() {
        return leftCount;
    }

    public int getVideoLeftCount() {
        return videoLeftCount;
    }

    public boolean isNeedVideo() {
        return needVideo;
    }

    public String getClickEventId() {
        return clickEventId;
    }
}
