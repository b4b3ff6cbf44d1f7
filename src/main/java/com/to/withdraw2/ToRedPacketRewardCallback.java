package com.to.withdraw2;

/**
 * Used only by getRedPacketReward. The balance is read from the session after the new reward info
 * is saved.
 */
public interface ToRedPacketRewardCallback {

    /**
     * 红包奖励成功回调
     *
     * @param amount  奖励的金额
     * @param balance 用户当前的红包余额
     */
    void onRedPacketRewardSuccess(float amount, float balance);

    /**
     * 红包奖励失败回调
     *
     * @param message 失败提示信息
     */
    void onRedPacketRewardFailed(String message);
}
