package com.to.withdraw;

/**
 * Coins奖励接口回调
 *
 */
public interface ToCoinsRewardCallback {

    /**
     * 成功, 已领取奖励
     * @param todayRemainedCoins    今天剩余可领取奖励数量
     */
    void onCoinsRewardSuccess(float todayRemainedCoins);

    /**
     * 失败
     * @param msg   错误信息
     */
    void onCoinsRewardFailed(String msg);

}
