package com.to.withdraw;

/**
 * 金币余额接口回调
 *
 */
public interface ToUserGoldCallback {

    /**
     * 成功
     * @param gold  金币余额
     */
    void onUserGoldSuccess(int gold);

    /**
     * 失败
     * @param msg   错误信息
     */
    void onUserGoldFailed(String msg);

}
