/*
 * Holds one lottery activity's id, image links, rights text and rule link. read fills them from
 * the reply and is used by WdActivityConfig.parse; the Parcel constructor and writeToParcel move
 * the five strings in one fixed order so the object can pass through a Parcel.
 */
package com.to.base.network2;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A lottery activity: its id, images, rights text and rule page.
 */
public class LotteryConfig implements Parcelable {
    String activityId;
    String headImageUrl;
    String prizeImageUrl;
    String rightsText;
    String ruleUrl;

    public LotteryConfig() {
    }

    /**
     * Must read the strings in the same order writeToParcel writes them; swapping two lines here
     * would silently swap the two values.
     */
    protected LotteryConfig(Parcel in) {
        activityId = in.readString();
        headImageUrl = in.readString();
        prizeImageUrl = in.readString();
        rightsText = in.readString();
        ruleUrl = in.readString();
    }

    /**
     * Fills the fields from the reply; false when it is not JSON.
     */
    boolean read(String json) {
        // On false no field has been touched, because the JSONObject constructor throws before the
        // first assignment.
        if (TextUtils.isEmpty(json)) {
            return false;
        }
        try {
            JSONObject o = new JSONObject(json);
            activityId = o.optString("activityId");
            headImageUrl = o.optString("headImageUrl");
            prizeImageUrl = o.optString("prizeImageUrl");
            rightsText = o.optString("rightsText");
            ruleUrl = o.optString("ruleUrl");
            return true;
        } catch (JSONException e) {
            return false;
        }
    }

    public String getActivityId() {
        return activityId;
    }

    public String getHeadImageUrl() {
        return headImageUrl;
    }

    public String getPrizeImageUrl() {
        return prizeImageUrl;
    }

    public String getRightsText() {
        return rightsText;
    }

    public String getRuleUrl() {
        return ruleUrl;
    }

    @Override
    public int describeContents() {
        // 0 because the object writes no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(activityId);
        dest.writeString(headImageUrl);
        dest.writeString(prizeImageUrl);
        dest.writeString(rightsText);
        dest.writeString(ruleUrl);
    }

    /**
     * Always builds a plain LotteryConfig, so a subclass such as WdActivityConfig comes back from
     * a Parcel as this base type.
     */
    public static final Creator<LotteryConfig> CREATOR = new Creator<LotteryConfig>() {
        @Override
        public LotteryConfig createFromParcel(Parcel in) {
            return new LotteryConfig(in);
        }

        @Override
        public LotteryConfig[] newArray(int size) {
            return new LotteryConfig[size];
        }
    };
}
