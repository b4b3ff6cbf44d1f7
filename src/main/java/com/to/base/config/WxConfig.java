package com.to.base.config;

import com.to.base.network2.ApiCaller;

/**
 * The WeChat app the SDK logs in with. appId and appSecret come from the server (remote config,
 * or the WeChat config request of the login screens).
 */
public class WxConfig {
    public static String appId;
    public static String appSecret;
    /**
     * WeChat features on; set from the remote config.
     */
    static boolean enabled;

    /**
     * New users get the new-user ad ids.
     */
    public static boolean isUseNewAdsId() {
        return ApiCaller.newUser;
    }

    public static boolean isEnabled() {
        return enabled;
    }
}
