/*
 * Immutable holder for an active-day count and an int value; both are fixed in the constructor and
 * exposed only through getters.
 */
package com.to.withdraw;

/**
 * 提现功能用户活跃程度信息
 *
 */
public class ToUserActiveInfo {
    private int activeDayCount;

    private int value;

    public ToUserActiveInfo(int activeDayCount, int value) {
        this.activeDayCount = activeDayCount;
        this.value = value;
    }

    public int getActiveDayCount() {
        return activeDayCount;
    }

    public int getValue() {
        return value;
    }
}
