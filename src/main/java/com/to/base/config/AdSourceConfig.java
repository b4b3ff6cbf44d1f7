/*
 * Keeps, per scene tag, the ordered list of ad sources parsed from the "adSources" object of the
 * remote config. Each update builds a whole new map and swaps it in, so a config fetch replaces
 * every scene at once and a scene left out of the new config disappears.
 */
package com.to.base.config;

import com.to.base.network2.AdSource;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;

/**
 * The ad sources of each ad scene, in the order they are tried; filled by the remote config.
 */
public class AdSourceConfig {
    /**
     * Volatile and replaced rather than changed in place by this class, so a reader sees either
     * the previous map or the new one, complete.
     */
    private volatile Map<String, LinkedList<AdSource>> sources = new HashMap<>();

    private static class SingletonHolder {
        private static final AdSourceConfig INSTANCE = new AdSourceConfig();
    }

    public static AdSourceConfig getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Null when the scene has no source.
     */
    public LinkedList<AdSource> getSources(String sceneTag) {
        return sources.get(sceneTag);
    }

    void update(JSONObject o) {
        Map<String, LinkedList<AdSource>> map = new HashMap<>();
        if (o != null) {
            Iterator<String> keys = o.keys();
            while (keys.hasNext()) {
                String sceneTag = keys.next();
                JSONArray array = o.optJSONArray(sceneTag);
                LinkedList<AdSource> list = new LinkedList<>();
                // A scene whose value is not an array keeps an empty list, so getSources returns
                // an empty list rather than null for it.
                for (int i = 0; array != null && i < array.length(); i++) {
                    AdSource source = AdSource.fromJson(array.optJSONObject(i));
                    if (source != null) {
                        list.add(source);
                    }
                }
                map.put(sceneTag, list);
            }
        }
        sources = map;
    }
}
