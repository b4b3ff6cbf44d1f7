/*
 * Declares the register, start-app, purchase and activate events a handler reports, plus its init
 * step.
 */
package com.to.action;

public interface ActionHandler {
    /**
     * 注册事件
     */
    void onEventRegister();

    /**
     * 开启app事件
     */
    void onEventStartApp();

    /**
     * 付费事件
     */
    void onEventPurchase();

    /**
     * 激活事件
     */
    void onEventActive();

    /**
     * 初始化归因
     */
    void init(boolean checkPhoneStatePermission);
}
