package com.to.base.optimize;

import com.to.base.network2.AdConfigItem;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;

/**
 * Ad tuning from the remote config, by token (an ad platform id or a scene id): the ad ids per
 * network (name TopOn, value Pangle, alias GDT), the network list of a scene, and whether a reward
 * video scene is served by an interstitial.
 */
public class AdOptimizeConfigManager {
    private volatile Map<String, JSONObject> items = new HashMap<>();

    private static class SingletonHolder {
        private static final AdOptimizeConfigManager INSTANCE = new AdOptimizeConfigManager();
    }

    public static AdOptimizeConfigManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public void update(JSONObject o) {
        Map<String, JSONObject> map = new HashMap<>();
        if (o != null) {
            Iterator<String> keys = o.keys();
            while (keys.hasNext()) {
                String token = keys.next();
                JSONObject item = o.optJSONObject(token);
                if (item != null) {
                    map.put(token, item);
                }
            }
        }
        items = map;
    }

    private String getString(String token, String key) {
        JSONObject item = token != null ? items.get(token) : null;
        return item != null ? item.optString(key) : null;
    }

    public String getConfigValue(String token) {
        return getString(token, "value");
    }

    public String getConfigName(String token) {
        return getString(token, "name");
    }

    public String getConfigAlias(String token) {
        return getString(token, "alias");
    }

    public boolean isHookRewardVideoEnabled(String sceneId) {
        JSONObject item = sceneId != null ? items.get(sceneId) : null;
        return item != null && item.optBoolean("hookRewardVideo");
    }

    /**
     * Null when the token has no list.
     */
    public LinkedList<AdConfigItem> getAdConfigList(String token) {
        JSONObject item = token != null ? items.get(token) : null;
        JSONArray array = item != null ? item.optJSONArray("adConfigList") : null;
        if (array == null) {
            return null;
        }
        LinkedList<AdConfigItem> list = new LinkedList<>();
        for (int i = 0; i < array.length(); i++) {
            AdConfigItem configItem = AdConfigItem.fromJson(array.optJSONObject(i));
            if (configItem != null) {
                list.add(configItem);
            }
        }
        return list;
    }
}
