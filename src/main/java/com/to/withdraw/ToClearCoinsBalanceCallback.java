package com.to.withdraw;

/**
 * 清空金币接口回调
 *
 */
public interface ToClearCoinsBalanceCallback {

    /**
     * 成功, 金币已清空
     */
    void onClearSuccess();

    /**
     * 失败
     * @param msg   错误信息
     */
    void onClearFailed(String msg);

}
