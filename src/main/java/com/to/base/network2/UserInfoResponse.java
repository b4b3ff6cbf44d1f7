/*
 * Holds the base user profile and check-in counters. read fills them from a JSON object and is
 * called by SysUserInfo.fromJson before that class reads its own fields, while parse hands the
 * whole job to SysUserInfo.
 */
package com.to.base.network2;

import org.json.JSONObject;

/**
 * The user profile part of the user info reply. The reply is always parsed as the fuller
 * {@link SysUserInfo}, so the session keeps one object.
 */
public class UserInfoResponse {
    String userId;
    String userName;
    String userImgUrl;
    CheckInInfo checkInInfo;

    public static UserInfoResponse parse(String json) {
        // The result is either null or a SysUserInfo, so callers may downcast it.
        return SysUserInfo.parse(json);
    }

    void read(JSONObject o) {
        // Only opt reads are used, so read needs no try block: a missing key never throws.
        userId = o.optString("userId");
        userName = o.optString("userName");
        userImgUrl = o.optString("userImgUrl");
        // Without a "checkInInfo" object the field keeps its current value, which is null on a
        // fresh object, so callers must check it.
        JSONObject c = o.optJSONObject("checkInInfo");
        if (c != null) {
            checkInInfo = new CheckInInfo();
            checkInInfo.todayCheckInFlag = c.optInt("todayCheckInFlag");
            checkInInfo.checkInDays = c.optInt("checkInDays");
            checkInInfo.newUserWithdrawFlag = c.optInt("newUserWithdrawFlag");
            checkInInfo.totalLoginDays = c.optInt("totalLoginDays");
        }
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserImgUrl() {
        return userImgUrl;
    }

    public CheckInInfo getCheckInInfo() {
        return checkInInfo;
    }

    /**
     * Filled only by read; each counter reads 0 when its key is missing.
     */
    public static class CheckInInfo {
        int todayCheckInFlag;
        int checkInDays;
        int newUserWithdrawFlag;
        int totalLoginDays;

        /**
         * 1 when the user has checked in today.
         */
        public int getTodayCheckInFlag() {
            return todayCheckInFlag;
        }

        public int getCheckInDays() {
            return checkInDays;
        }

        public int getNewUserWithdrawFlag() {
            return newUserWithdrawFlag;
        }

        public int getTotalLoginDays() {
            return totalLoginDays;
        }
    }
}
