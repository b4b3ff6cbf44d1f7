/*
 * Holds, per scene id, the list of action states from the "actionStatus" object of the remote
 * config. update parses into a fresh map and only then swaps the volatile reference, so one fetch
 * replaces all scenes together, and a null object clears them all.
 */
package com.to.base.core;

import com.to.base.network2.ActionItem;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;

/**
 * The action states of each scene, from the remote config.
 */
public class ActionStatusManager {
    private volatile Map<String, LinkedList<ActionItem>> actions = new HashMap<>();

    private static class SingletonHolder {
        private static final ActionStatusManager INSTANCE = new ActionStatusManager();
    }

    public static ActionStatusManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Null when the scene has no action list.
     */
    public LinkedList<ActionItem> getActionList(String sceneId) {
        return actions.get(sceneId);
    }

    public void update(JSONObject o) {
        // Built fully before it is assigned, so getActionList never sees a half-filled map.
        Map<String, LinkedList<ActionItem>> map = new HashMap<>();
        if (o != null) {
            Iterator<String> keys = o.keys();
            while (keys.hasNext()) {
                String sceneId = keys.next();
                JSONArray array = o.optJSONArray(sceneId);
                LinkedList<ActionItem> list = new LinkedList<>();
                // Entries that are not JSON objects give null from fromJson and are skipped; e.g.
                // [{"status":"1"}, 5] yields one item.
                for (int i = 0; array != null && i < array.length(); i++) {
                    ActionItem item = ActionItem.fromJson(array.optJSONObject(i));
                    if (item != null) {
                        list.add(item);
                    }
                }
                map.put(sceneId, list);
            }
        }
        actions = map;
    }
}
