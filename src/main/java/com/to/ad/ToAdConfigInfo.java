/*
 * Wraps a platform ad config from the network layer, keeping its platform type and two ad ids, and
 * picks which id to use; the constants are the string codes a platform type can be compared with.
 */
package com.to.ad;

import android.text.TextUtils;

import com.to.base.config.WxConfig;
import com.to.base.network2.PlatformAdConfig;

public class ToAdConfigInfo {

    public static final String AD_PLATFORM_TYPE_AT = "1";
    public static final String AD_PLATFORM_TYPE_TT = "2";
    public static final String AD_PLATFORM_TYPE_GDT = "3";
    public static final String AD_PLATFORM_TYPE_MO = "4";
    public static final String AD_PLATFORM_TYPE_KS = "5";

    private String platformNewUserAdsId;
    private String platformOldUserAdsId;
    private String platformType;

    public ToAdConfigInfo(PlatformAdConfig config) {
        if (config != null) {
            this.platformType = config.getPlatformType();
            this.platformNewUserAdsId = config.getNewUserAdsId();
            this.platformOldUserAdsId = config.getOldUserAdsId();
        }
    }

    /**
     * Falls back to whichever id is present, and only when both are non-empty does
     * WxConfig.isUseNewAdsId() choose. If both are empty the old id is returned as is, which is
     * null when the config was null.
     */
    public String getPlatformAdId() {
        if (TextUtils.isEmpty(platformNewUserAdsId)) {
            return platformOldUserAdsId;
        }

        if (TextUtils.isEmpty(platformOldUserAdsId)) {
            return platformNewUserAdsId;
        }

        if (WxConfig.isUseNewAdsId()) {
            return platformNewUserAdsId;
        }
        return platformOldUserAdsId;
    }

    public String getPlatformType() {
        return platformType;
    }
}
