package com.to.withdraw;

/**
 * 提现页面回调。ToWithdrawManager holds only the latest one; the withdraw page and the cash
 * balance dialog report to it. Only the apply results must be implemented.
 *
 */
public abstract class ToWithdrawCallback {

    /**
     * 提现申请成功回调
     *
     * @param amount                 申请的提现金额
     * @param availableWithdrawCount 剩余可提现次数
     */
    public abstract void onWithdrawApplySuccess(float amount, int availableWithdrawCount);

    /**
     * 提现申请失败回调
     *
     * @param errorMessage 失败提示信息
     */
    public abstract void onWithdrawApplyFailed(String errorMessage);

    /**
     * 去签到回调
     */
    public void onGoCheckIn() {
    }

    /**
     * 提现页面关闭回调
     */
    public void onWithdrawPageClosed() {
    }
}
