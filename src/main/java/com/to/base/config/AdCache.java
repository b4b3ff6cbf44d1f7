package com.to.base.config;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Loaded ads waiting to be shown, by scene id.
 */
public class AdCache {
    private final Map<String, Object> ads = new ConcurrentHashMap<>();

    private static class SingletonHolder {
        private static final AdCache INSTANCE = new AdCache();
    }

    public static AdCache getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Null when nothing is cached for the scene.
     */
    public Object getAd(String sceneId) {
        return sceneId != null ? ads.get(sceneId) : null;
    }

    public void putAd(String sceneId, Object ad) {
        if (sceneId != null && ad != null) {
            ads.put(sceneId, ad);
        }
    }
}
