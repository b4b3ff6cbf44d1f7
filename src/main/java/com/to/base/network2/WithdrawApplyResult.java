/*
 * Holds a withdraw application reply, built from server JSON by parse and passed between Android
 * components as a Parcelable. The Parcel constructor and writeToParcel must keep the same field
 * order, since CREATOR rebuilds the object by reading back exactly what was written.
 */
package com.to.base.network2;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reply of a withdraw application: the order and how often to poll its state.
 */
public class WithdrawApplyResult implements Parcelable {
    String orderId;
    String amount;
    long applyTime;
    boolean success;
    boolean completed;
    int maxQueryCount;

    public WithdrawApplyResult() {
    }

    /**
     * Reads in the order writeToParcel writes: two strings, one long, two flag bytes, then one
     * int. Reordering either side shifts and corrupts every field after the change.
     */
    protected WithdrawApplyResult(Parcel in) {
        orderId = in.readString();
        amount = in.readString();
        applyTime = in.readLong();
        // Booleans travel as one byte, 1 for true and 0 for false, and any nonzero byte reads back
        // as true.
        success = in.readByte() != 0;
        completed = in.readByte() != 0;
        maxQueryCount = in.readInt();
    }

    /**
     * Returns null for null, empty or malformed text. Missing keys become empty strings, false or
     * 0.
     */
    public static WithdrawApplyResult parse(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            JSONObject o = new JSONObject(json);
            WithdrawApplyResult r = new WithdrawApplyResult();
            r.orderId = o.optString("orderId");
            r.amount = o.optString("amount");
            r.applyTime = o.optLong("applyTime");
            r.success = o.optBoolean("success");
            r.completed = o.optBoolean("completed");
            // An absent key gives 0, so a caller polling up to this count would poll zero times.
            r.maxQueryCount = o.optInt("maxQueryCount");
            return r;
        } catch (JSONException e) {
            return null;
        }
    }

    public String getOrderId() {
        return orderId;
    }

    public String getAmount() {
        return amount;
    }

    /**
     * Milliseconds.
     */
    public long getApplyTime() {
        return applyTime;
    }

    public boolean isSuccess() {
        return success;
    }

    /**
     * True when the payout was already done at application time.
     */
    public boolean isCompleted() {
        return completed;
    }

    public int getMaxQueryCount() {
        return maxQueryCount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(orderId);
        dest.writeString(amount);
        dest.writeLong(applyTime);
        dest.writeByte((byte) (success ? 1 : 0));
        dest.writeByte((byte) (completed ? 1 : 0));
        dest.writeInt(maxQueryCount);
    }

    public static final Creator<WithdrawApplyResult> CREATOR = new Creator<WithdrawApplyResult>() {
        @Override
        public WithdrawApplyResult createFromParcel(Parcel in) {
            return new WithdrawApplyResult(in);
        }

        @Override
        public WithdrawApplyResult[] newArray(int size) {
            return new WithdrawApplyResult[size];
        }
    };
}
