// Stand-in for the PAP attribution SDK's Logger (com.valdanor.pap.util), which is not available
// here: it writes to the Android log.
package com.valdanor.pap.util;

import android.util.Log;

public class Logger {

    public static void debug(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void error(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
