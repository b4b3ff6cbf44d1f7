package com.to.withdraw2;

/**
 * ToWithdraw2Manager holds this statically. Each showWithdrawPage call replaces the previous
 * callback.
 */
public interface ToWithdraw2Callback {
    /**
     * 提现申请成功回调
     *
     * @param amount  申请的红包金额
     * @param balance 用户当前的红包余额
     */
    void onWithdrawApplySuccess(float amount, float balance);

    /**
     * 提现申请失败回调
     *
     * @param message 失败提示信息
     */
    void onWithdrawApplyFailed(String message);

    /**
     * 提现页面关闭回调
     */
    void onWithdrawPageClosed();
}
