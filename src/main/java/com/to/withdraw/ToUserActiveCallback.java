package com.to.withdraw;

/**
 * 用户活跃接口回调
 *
 */
public interface ToUserActiveCallback {

    /**
     * 成功
     * @param userActiveInfo 用户活跃信息
     */
    void onUserActiveSuccess(ToUserActiveInfo userActiveInfo);

    /**
     * 失败
     * @param code   错误码
     * @param msg    错误信息
     */
    void onUserActiveFailed(int code, String msg);

}
