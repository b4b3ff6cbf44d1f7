package com.to.base.config;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Reward video scenes that are served from another scene: scene id → hook scene id.
 */
public class RewardVideoHookConfig {
    private final Map<String, String> hookScenes = new HashMap<>();

    static RewardVideoHookConfig fromJson(JSONObject o) {
        RewardVideoHookConfig config = new RewardVideoHookConfig();
        if (o != null) {
            Iterator<String> keys = o.keys();
            while (keys.hasNext()) {
                String sceneId = keys.next();
                config.hookScenes.put(sceneId, o.optString(sceneId));
            }
        }
        return config;
    }

    /**
     * Empty or null when the scene is not hooked.
     */
    public String getHookSceneId(String sceneId) {
        return hookScenes.get(sceneId);
    }
}
