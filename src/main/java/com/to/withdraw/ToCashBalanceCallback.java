package com.to.withdraw;

/**
 * 现金余额接口回调
 *
 */
public interface ToCashBalanceCallback {

    /**
     * 成功
     * @param balance   用户当前的现金余额
     */
    void onGetCashBalanceSuccess(float balance);

    /**
     * 失败
     * @param msg   错误信息
     */
    void onGetCashBalanceFailed(String msg);

}
