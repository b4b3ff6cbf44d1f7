package com.to.withdraw;

/**
 * Coins核销接口回调
 *
 */
public interface ToCoinsConsumeCallback {

    /**
     * 成功
     * @param usedCoins     转盘已使用的金币数值
     */
    void onCoinsConsumeSuccess(float usedCoins);

    /**
     * 失败
     * @param msg   错误信息
     */
    void onCoinsConsumeFailed(String msg);
}
