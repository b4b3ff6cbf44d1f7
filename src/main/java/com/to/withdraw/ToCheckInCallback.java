package com.to.withdraw;

/**
 * 提现转盘签到接口回调
 *
 */
public interface ToCheckInCallback {

    /**
     * 成功
     * @param days  签到天数
     * @param reward    奖励金额
     */
    void onCheckInSuccess(int days, float reward);

    /**
     * 失败
     * @param msg   错误信息
     */
    void onCheckInFailed(String msg);

}
