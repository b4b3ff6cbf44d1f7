package com.to.base.network2;

import org.json.JSONObject;

/**
 * One entry of an ad scene's network list in the remote config.
 */
public class AdConfigItem extends PlatformAdConfig {

    public static AdConfigItem fromJson(JSONObject o) {
        if (o == null) {
            return null;
        }
        AdConfigItem item = new AdConfigItem();
        item.platformType = o.optString("platformType");
        item.newUserAdsId = o.optString("newUserAdsId");
        item.oldUserAdsId = o.optString("oldUserAdsId");
        return item;
    }
}
