package com.to.base.network2;

/**
 * The ad ids of one ad network: "1" TopOn, "2" Pangle, "3" GDT, "5" Kuaishou; one id for new
 * users and one for old users.
 */
public class PlatformAdConfig {
    String platformType;
    String newUserAdsId;
    String oldUserAdsId;

    public String getPlatformType() {
        return platformType;
    }

    public String getNewUserAdsId() {
        return newUserAdsId;
    }

    public String getOldUserAdsId() {
        return oldUserAdsId;
    }
}
