package com.to.withdraw;

/**
 * 微信登录成功回调
 *
 */
public interface ToWxLoginSuccessCallback {

    /**
     * 微信登录（绑定）成功
     * @param userInfo  登录后的用户信息
     */
    void onWxLogin(ToUserInfo userInfo);

}
