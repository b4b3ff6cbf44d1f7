/*
 * Builds a withdrawal-user snapshot from a user-info response and derives a numeric display id
 * from the user id. When the response is null, it falls back to the app user id from WithdrawApi.
 * Check-in and withdrawal fields come from the response's check-in block. The new-user and
 * cash-reward flags are not stored here; they are read from shared global state on each call.
 * getUserNumId generates the numeric id on first use and caches it, and toString goes through it,
 * so printing can trigger the generation.
 */
package com.to.withdraw;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.to.base.common.TLog;
import com.to.base.reward.RewardManager;
import com.to.base.network2.ApiCaller;
import com.to.base.network2.UserInfoResponse;
import com.to.base.network2.WithdrawApi;

/**
 * 提现功能用户信息
 *
 */
public class ToUserInfo {

    private boolean isBindingWX;
    private String userId;
    private String userNumId;   // 用户数字ID,从userId转换过来
    private String userName = "";
    private String userImgUrl = "";

    // 签到
    private boolean isTodayCheckIn;
    private int checkInDays;

    // 提现
    private boolean isNewUserWithdraw;

    // 签到、提现共有
    private int totalLoginDays;

    /**
     * Flags arrive as ints and count as true only when equal to 1; without a check-in block, every
     * check-in field stays false or zero.
     */
    public ToUserInfo(boolean isBindingWX, UserInfoResponse userInfoResponse) {
        this.isBindingWX = isBindingWX;
        if (userInfoResponse != null) {
            setUserId(userInfoResponse.getUserId());
            userName = userInfoResponse.getUserName();
            userImgUrl = userInfoResponse.getUserImgUrl();
            if (userInfoResponse.getCheckInInfo() != null) {
                isTodayCheckIn = (userInfoResponse.getCheckInInfo().getTodayCheckInFlag() == 1);
                checkInDays = userInfoResponse.getCheckInInfo().getCheckInDays();
                isNewUserWithdraw = (userInfoResponse.getCheckInInfo().getNewUserWithdrawFlag() == 1);
                totalLoginDays = userInfoResponse.getCheckInInfo().getTotalLoginDays();
            }
        } else {
            setUserId(WithdrawApi.getAppUserId());
        }
    }

    private void genUserNumId() {
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        // Worked example: a tail of 0000abcd parses to 43981 and is padded with two leading 8s to
        // 8843981. Since 43981 % 5 is 1, the digit 3 goes in at index 3, giving 88433981.
        String subUserId = userId.substring(userId.length() - 8);
        TLog.d("mimo", "subUserId", subUserId);
        long hex = 0;
        try {
            // On a parse failure hex stays 0, so the string becomes 8888880 and the final id is
            // 88818880.
            hex = Long.parseLong(subUserId, 16);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        String decStr = String.valueOf(hex);
        // 确保数字长度为7位
        int len = decStr.length();
        // Padding with 8s or keeping the last seven digits fixes the length at seven, so the id
        // built below has eight characters.
        if (len < 7) {
            for (int i = 0; i < (7 - len); i++) {
                decStr = "8" + decStr;
            }
        } else if (len > 7) {
            decStr = decStr.substring(len - 7);
        }
        String[] numArr = new String[]{"1", "3", "4", "7", "8"};
        int index = (int) (hex % 5);
        StringBuilder builder = new StringBuilder(decStr);
        builder.insert(3, numArr[index]);
        userNumId = builder.toString();
    }

    public boolean hasGotNewUserCashReward() {
        return RewardManager.getInstance().isNewUserCashRewarded();
    }

    public boolean isBindingWX() {
        return isBindingWX;
    }

    public boolean isNewUser() { return ApiCaller.newUser; }

    public boolean isTodayCheckIn() {
        return isTodayCheckIn;
    }

    public boolean isNewUserWithdraw() {
        return isNewUserWithdraw;
    }

    public int getCheckInDays() {
        return checkInDays;
    }

    public int getTotalLoginDays() {
        return totalLoginDays;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * 获取用户数字ID
     */
    public String getUserNumId() {
        // When userId is empty, nothing is generated and null is returned, and generation is tried
        // again on each later call.
        if (TextUtils.isEmpty(userNumId)) {
            genUserNumId();
        }
        return userNumId;
    }

    private void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserImgUrl() {
        return userImgUrl;
    }

    @NonNull
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("用户Id:").append(userId).append("\n")
                .append("用户数字Id:").append(getUserNumId()).append("\n")
                .append("是否新用户:").append(isNewUser()).append("\n")
                .append("是否绑定微信:").append(isBindingWX).append("\n")
                .append("是否领取新人现金红包:").append(hasGotNewUserCashReward()).append("\n")
                .append("用户名:").append(userName).append("\n")
                .append("用户头像:").append(userImgUrl).append("\n")
                .append("今天是否已签到:").append(isTodayCheckIn).append("\n")
                .append("签到天数:").append(checkInDays).append("\n")
                .append("是否完成新手提现:").append(isNewUserWithdraw).append("\n")
                .append("登录天数:").append(totalLoginDays);
        return builder.toString();
    }
}
