// Stand-in for the Umeng analytics SDK's MobclickAgent (com.umeng.analytics), which is not
// available here. It logs each event it is given and keeps it, in order, in events.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class MobclickAgent {

    private static final String TAG = "MobclickAgent";

    public enum PageMode {
        AUTO
    }

    /** Every event and setting this stand-in received, oldest first, e.g. "onEvent(level_up)". */
    public static final List<String> events = Collections.synchronizedList(new ArrayList<String>());

    public static void setPageCollectionMode(PageMode mode) {
        record("setPageCollectionMode(" + mode + ")");
    }

    public static void onEvent(Context context, String eventId) {
        record("onEvent(" + eventId + ")");
    }

    public static void onEventObject(Context context, String eventId, Map<String, Object> map) {
        record("onEventObject(" + eventId + ", " + map + ")");
    }

    private static void record(String event) {
        events.add(event);
        Log.i(TAG, event);
    }
}
