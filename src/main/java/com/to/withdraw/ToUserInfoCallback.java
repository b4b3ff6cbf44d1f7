package com.to.withdraw;

/**
 * 用户信息接口回调
 *
 */
public interface ToUserInfoCallback {

    /**
     * 成功
     * @param userInfo  用户信息
     */
    void onGetUserInfoSuccess(ToUserInfo userInfo);

    /**
     * 失败
     * @param msg   错误信息
     */
    void onGetUserInfoFailed(String msg);

}
