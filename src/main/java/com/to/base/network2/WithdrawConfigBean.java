package com.to.base.network2;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * One withdraw tier: the gold it takes, the money it pays and its limits.
 */
public class WithdrawConfigBean implements Serializable {
    String id;
    String gold;
    String income;
    int leftCount;
    int loginDay;
    int userLevel;
    int orderStatus;

    static WithdrawConfigBean fromJson(JSONObject o) {
        WithdrawConfigBean bean = new WithdrawConfigBean();
        bean.id = o.optString("id");
        bean.gold = o.optString("gold");
        bean.income = o.optString("income");
        bean.leftCount = o.optInt("leftCount", -1);
        bean.loginDay = o.optInt("loginDay");
        bean.userLevel = o.optInt("userLevel");
        bean.orderStatus = o.optInt("orderStatus");
        return bean;
    }

    public String getId() {
        return id;
    }

    public String getGold() {
        return gold;
    }

    public String getIncome() {
        return income;
    }

    /**
     * Withdrawals left on this tier; below 0 means no limit.
     */
    public int getLeftCount() {
        return leftCount;
    }

    public int getLoginDay() {
        return loginDay;
    }

    public int getUserLevel() {
        return userLevel;
    }

    /**
     * Status of the user's latest order on this tier: 0 none, 2 done, other values pending.
     */
    public int getOrderStatus() {
        return orderStatus;
    }
}
