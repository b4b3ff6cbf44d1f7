// Stand-in for the Kuaishou monitor SDK's TurboAgent (com.kwai.monitor.log), which is not
// available here. It keeps the config init is given and logs each event; events keeps them, in
// order.
package com.kwai.monitor.log;

import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TurboAgent {

    private static final String TAG = "TurboAgent";

    /** Every start and event this stand-in received, oldest first, e.g. "onAppActive()". */
    public static final List<String> events = Collections.synchronizedList(new ArrayList<String>());

    public static void init(TurboConfig config) {
        record("init(" + config.appId + ", " + config.appName + ", " + config.appChannel
                + ", debug " + config.enableDebug + ")");
    }

    public static void onRegister() {
        record("onRegister()");
    }

    public static void onNextDayStay() {
        record("onNextDayStay()");
    }

    public static void onGameWatchRewardVideo() {
        record("onGameWatchRewardVideo()");
    }

    public static void onAppActive() {
        record("onAppActive()");
    }

    private static void record(String event) {
        events.add(event);
        Log.i(TAG, event);
    }
}
