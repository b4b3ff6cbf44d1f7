/*
 * Parses the user info reply into one object that carries both the base profile fields and the
 * ids, balances and counters added here. fromJson first lets the base class read its fields, then
 * reads the rest and keeps a JSON text copy for the session to store. LoginResponse uses the same
 * fromJson for its nested user.
 */
package com.to.base.network2;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The user info reply: profile, ids, WeChat binding and balances.
 */
public class SysUserInfo extends UserInfoResponse {
    String sysUserId;
    String uid;
    String appUserId;
    String phone;
    String wxOpenId;
    int gold;
    String balance;
    String redPacketBalance;
    int loginDays;
    int signInDays;
    boolean fresherRewardReceived;
    /**
     * The JSON text this was parsed from, kept so the session can store it.
     */
    String json;

    public static SysUserInfo parse(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            // parse is the null-safe entry: empty text gives null before fromJson is reached, and
            // non-JSON text gives null too.
            return fromJson(new JSONObject(json));
        } catch (JSONException e) {
            return null;
        }
    }

    static SysUserInfo fromJson(JSONObject o) {
        // o must not be null, since read and the opt calls below use it directly.
        SysUserInfo info = new SysUserInfo();
        info.read(o);
        info.sysUserId = o.optString("sysUserId");
        info.uid = o.optString("uid");
        info.appUserId = o.optString("appUserId");
        info.phone = o.optString("phone");
        info.wxOpenId = o.optString("wxOpenId");
        info.gold = o.optInt("gold");
        info.balance = o.optString("balance");
        info.redPacketBalance = o.optString("redPacketBalance");
        info.loginDays = o.optInt("loginDays");
        info.signInDays = o.optInt("signInDays");
        info.fresherRewardReceived = o.optBoolean("fresherRewardReceived");
        // Serialized again from the parsed object, so the copy holds what the JSONObject kept
        // rather than the exact input text.
        info.json = o.toString();
        return info;
    }

    public String getSysUserId() {
        return sysUserId;
    }

    public String getUid() {
        return uid;
    }

    public String getAppUserId() {
        return appUserId;
    }

    public String getPhone() {
        return phone;
    }

    public String getWxOpenId() {
        return wxOpenId;
    }

    public int getGold() {
        return gold;
    }

    public String getBalance() {
        return balance;
    }

    public String getRedPacketBalance() {
        return redPacketBalance;
    }

    public int getLoginDays() {
        return loginDays;
    }

    public int getSignInDays() {
        return signInDays;
    }

    public boolean isFresherRewardReceived() {
        return fresherRewardReceived;
    }

    public String getJson() {
        return json;
    }
}
