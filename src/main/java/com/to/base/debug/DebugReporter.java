package com.to.base.debug;

import com.to.base.common.TLog;

/**
 * Prints each self-check report while logging is on.
 */
public class DebugReporter {

    public static void report(DebugReport report) {
        if (TLog.isShowLog()) {
            TLog.i("ToSdk_Debug", report.describe());
        }
    }
}
