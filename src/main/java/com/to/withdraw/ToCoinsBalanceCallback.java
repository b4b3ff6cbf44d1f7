package com.to.withdraw;

/**
 * 转盘金币余额接口回调
 *
 */
public interface ToCoinsBalanceCallback {

    /**
     * 成功
     * @param coinsBalance  转盘金币余额
     */
    void onGetCoinsBalanceSuccess(float coinsBalance);

    /**
     * 失败
     * @param msg   错误信息
     */
    void onGetCoinsBalanceFailed(String msg);

}
