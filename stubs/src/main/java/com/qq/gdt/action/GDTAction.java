// Stand-in for the GDT user-action SDK's GDTAction (com.qq.gdt.action), which is not available
// here. It keeps the ids init is given and logs each action; events keeps them, in order.
package com.qq.gdt.action;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GDTAction {

    private static final String TAG = "GDTAction";

    /** Every start and action this stand-in received, oldest first, e.g. "logAction(START_APP)". */
    public static final List<String> events = Collections.synchronizedList(new ArrayList<String>());

    public static void init(Context context, String userActionSetId, String appSecretKey, String channel) {
        record("init(" + userActionSetId + ", " + channel + ")");
    }

    public static void logAction(String actionType) {
        record("logAction(" + actionType + ")");
    }

    /** Records one line: ActionUtils' actions come through here too. */
    static void record(String event) {
        events.add(event);
        Log.i(TAG, event);
    }
}
