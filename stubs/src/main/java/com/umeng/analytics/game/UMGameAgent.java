// Stand-in for the Umeng game analytics UMGameAgent (com.umeng.analytics.game), which is not
// available here. It logs each event it is given and keeps it, in order, in events.
package com.umeng.analytics.game;

import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class UMGameAgent {

    private static final String TAG = "UMGameAgent";

    /** Every event this stand-in received, oldest first, e.g. "startLevel(level-1)". */
    public static final List<String> events = Collections.synchronizedList(new ArrayList<String>());

    public static void startLevel(String level) {
        String event = "startLevel(" + level + ")";
        events.add(event);
        Log.i(TAG, event);
    }
}
