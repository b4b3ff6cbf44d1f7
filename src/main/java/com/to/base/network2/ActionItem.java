package com.to.base.network2;

import org.json.JSONObject;

/**
 * The state of one action of a scene; "1", "3", "4" and "5" mean waiting.
 */
public class ActionItem {
    String status;

    public static ActionItem fromJson(JSONObject o) {
        if (o == null) {
            return null;
        }
        ActionItem item = new ActionItem();
        item.status = o.optString("status");
        return item;
    }

    public String getStatus() {
        return status;
    }
}
