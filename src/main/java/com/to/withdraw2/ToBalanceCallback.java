package com.to.withdraw2;

/**
 * Both getCardBalance and getRedPacketBalance report through this interface, with the balance
 * narrowed to float.
 */
public interface ToBalanceCallback {
    /**
     * 获取余额成功回调
     *
     * @param amount 可提现余额
     */
    void onGetBalanceSuccess(float amount);

    /**
     * 获取余额失败回调
     *
     * @param message 失败提示信息
     */
    void onGetBalanceFailed(String message);
}
