package com.to.withdraw;

/**
 * 提现进度接口回调
 *
 */
public interface ToWithdrawInfoCallback {

    /**
     * 成功
     * @param withdrawInfo  提现进度信息
     */
    void onGetWithdrawInfoSuccess(ToWithdrawInfo withdrawInfo);

    /**
     * 失败
     * @param msg   错误信息
     */
    void onGetWithdrawInfoFailed(String msg);

}
