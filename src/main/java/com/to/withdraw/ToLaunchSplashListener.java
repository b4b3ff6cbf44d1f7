package com.to.withdraw;

/**
 * 启动页（开屏）由宿主实现的部分
 *
 */
public interface ToLaunchSplashListener {

    /**
     * 开屏结束，进入宿主主页
     */
    void onGoNext();

    /**
     * 开屏背景图
     */
    int getBgImgResId();

    /**
     * 开屏底部Logo
     */
    int getLogoResId();

    /**
     * 不展示开屏广告
     */
    boolean isNoSplashAd();

    /**
     * 不展示广告时的布局（0 = 仍用广告布局）
     */
    int getNoAdLayoutResId();

    /**
     * 不展示广告时停留的毫秒数
     */
    int getNoAdTimeOutInterval();

}
