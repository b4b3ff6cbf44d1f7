/*
 * Read-only view of withdrawal progress: the current and next cash amounts and the coins still
 * needed. The fields have no setters and are package-private, so only code in this package can
 * fill them; the empty constructor leaves all three at zero.
 */
package com.to.withdraw;

/**
 * 提现进度信息
 *
 */
public class ToWithdrawInfo {
    /**
     * 当前提现节点金额
     */
    float curWithdrawCash;

    /**
     * 下一次提现金额
     */
    float nextWithdrawCash;

    /**
     * 下一次提现需达成的条件(金币数)
     */
    int nextWithdrawNeedCoins;

    public ToWithdrawInfo() {
    }

    public float getCurWithdrawCash() {
        return curWithdrawCash;
    }

    public float getNextWithdrawCash() {
        return nextWithdrawCash;
    }

    public int getNextWithdrawNeedCoins() {
        return nextWithdrawNeedCoins;
    }

    @Override
    public String toString() {
        return "ToWithdrawInfo{" +
                "curWithdrawCash=" + curWithdrawCash +
                ", nextWithdrawCash=" + nextWithdrawCash +
                ", nextWithdrawNeedCoins=" + nextWithdrawNeedCoins +
                '}';
    }
}
