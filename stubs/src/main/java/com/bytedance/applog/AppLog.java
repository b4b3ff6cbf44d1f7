// Stand-in for the AppLog SDK's AppLog (com.bytedance.applog), which is not available here. It
// keeps the config init is given and records each start, page and event in events, in order; each
// line is logged and also handed to the config's ILogger when one is set.
package com.bytedance.applog;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AppLog {

    private static final String TAG = "AppLog";

    /** Every start, page and event this stand-in received, oldest first, e.g. "onResume(MainActivity)". */
    public static final List<String> events = Collections.synchronizedList(new ArrayList<String>());

    private static InitConfig sConfig;

    public static void init(Context context, InitConfig config) {
        sConfig = config;
        record("init(" + config.appId + ", " + config.channel + ", uri " + config.uriConfig
                + ", autoStart " + config.autoStart + ")");
    }

    public static void onResume(Context context) {
        record("onResume(" + pageName(context) + ")");
    }

    public static void onPause(Context context) {
        record("onPause(" + pageName(context) + ")");
    }

    private static String pageName(Context context) {
        return context instanceof Activity ? context.getClass().getSimpleName() : String.valueOf(context);
    }

    /** Records one line: GameReportHelper's events come through here too. */
    static void record(String event) {
        events.add(event);
        Log.i(TAG, event);
        InitConfig config = sConfig;
        if (config != null && config.logger != null) {
            config.logger.log(event, null);
        }
    }
}
