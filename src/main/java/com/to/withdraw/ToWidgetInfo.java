/*
 * Mutable holder for widget figures: current coin progress, the target amount and the count of
 * successful withdrawals, with a toString that prints all three.
 */
package com.to.withdraw;

/**
 * 桌面小组件信息
 */

public class ToWidgetInfo {
    /**
     * 当前红包进度
     */
    public int currentCoin;

    /**
     * 提现目标红包金额
     */
    public int targetCoin;

    /**
     * 累计提现成功数量
     */
    public int totalWithdrawCount;

    @Override
    public String toString() {
        return "ToWidgetInfo{" +
                "currentCoin=" + currentCoin +
                ", targetCoin=" + targetCoin +
                ", totalWithdrawCount=" + totalWithdrawCount +
                '}';
    }
}
