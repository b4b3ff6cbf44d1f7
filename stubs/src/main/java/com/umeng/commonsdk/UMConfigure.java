// Stand-in for the Umeng common SDK's UMConfigure (com.umeng.commonsdk), which is not available
// here. It logs each call it is given and keeps it, in order, in calls.
package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class UMConfigure {

    private static final String TAG = "UMConfigure";

    public static final int DEVICE_TYPE_PHONE = 1;

    /** Every call this stand-in received, oldest first, e.g. "init(key, channel, 1)". */
    public static final List<String> calls = Collections.synchronizedList(new ArrayList<String>());

    public static void setLogEnabled(boolean enabled) {
        record("setLogEnabled(" + enabled + ")");
    }

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        record("init(" + appKey + ", " + channel + ", " + deviceType + ")");
    }

    public static void setProcessEvent(boolean processEvent) {
        record("setProcessEvent(" + processEvent + ")");
    }

    private static void record(String call) {
        calls.add(call);
        Log.i(TAG, call);
    }
}
