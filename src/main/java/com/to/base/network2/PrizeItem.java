/*
 * Represents each lottery prize with its id, name, image link and four integer codes. fromJson
 * builds one from a JSON object; parse and parseList wrap it for a single object and for a "list"
 * array, and LotteryCheckInState calls it for each day's prize. The Parcel constructor and
 * writeToParcel carry all seven fields through a Parcel.
 */
package com.to.base.network2;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * One lottery prize.
 */
public class PrizeItem implements Parcelable {
    String id;
    String name;
    String imageUrl;
    int type;
    int prizeType;
    int awardAmountType;
    int amount;

    public PrizeItem() {
    }

    /**
     * Reads three strings, then four ints, in the order writeToParcel writes them; the two methods
     * must change together.
     */
    protected PrizeItem(Parcel in) {
        id = in.readString();
        name = in.readString();
        imageUrl = in.readString();
        type = in.readInt();
        prizeType = in.readInt();
        awardAmountType = in.readInt();
        amount = in.readInt();
    }

    static PrizeItem fromJson(JSONObject o) {
        // Null input gives null, which lets callers pass optJSONObject results straight in.
        if (o == null) {
            return null;
        }
        PrizeItem item = new PrizeItem();
        item.id = o.optString("id");
        item.name = o.optString("name");
        item.imageUrl = o.optString("imageUrl");
        item.type = o.optInt("type");
        item.prizeType = o.optInt("prizeType");
        item.awardAmountType = o.optInt("awardAmountType");
        // Missing integer keys read as 0, so a prize missing a code is never taken as code 2.
        item.amount = o.optInt("amount");
        return item;
    }

    /**
     * Parses one prize object.
     */
    public static PrizeItem parse(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            // Only the JSONObject constructor can throw here; fromJson itself uses opt reads,
            // which do not throw.
            return fromJson(new JSONObject(json));
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * Parses the {@code list} of a prize list reply; null when the reply is not JSON.
     */
    public static List<PrizeItem> parseList(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            // A reply with no "list" array gives an empty list rather than null.
            JSONArray array = new JSONObject(json).optJSONArray("list");
            List<PrizeItem> list = new ArrayList<>();
            if (array != null) {
                for (int i = 0; i < array.length(); i++) {
                    // optJSONObject gives null for entries that are not objects, and fromJson
                    // passes that null on, so the check below drops such entries.
                    PrizeItem item = fromJson(array.optJSONObject(i));
                    if (item != null) {
                        list.add(item);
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

    public String getName() {
        return name;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    /**
     * 2 shows the name only.
     */
    public int getType() {
        return type;
    }

    /**
     * 2 marks the special prize.
     */
    public int getPrizeType() {
        return prizeType;
    }

    /**
     * 2 means "thanks for playing".
     */
    public int getAwardAmountType() {
        return awardAmountType;
    }

    public int getAmount() {
        return amount;
    }

    @Override
    public int describeContents() {
        // 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(imageUrl);
        dest.writeInt(type);
        dest.writeInt(prizeType);
        dest.writeInt(awardAmountType);
        dest.writeInt(amount);
    }

    /**
     * Unparcels through the protected constructor; newArray lets the platform make typed arrays of
     * a given size.
     */
    public static final Creator<PrizeItem> CREATOR = new Creator<PrizeItem>() {
        @Override
        public PrizeItem createFromParcel(Parcel in) {
            return new PrizeItem(in);
        }

        @Override
        public PrizeItem[] newArray(int size) {
            return new PrizeItem[size];
        }
    };
}
