package com.to.base.common;

import android.util.Log;

/**
 * SDK log. Prints only while logging is on; the parts of one call are joined into one line.
 */
public class TLog {

    private static volatile boolean showLog;

    public static boolean isShowLog() {
        return showLog;
    }

    public static void setIsShowLog(boolean isShowLog) {
        showLog = isShowLog;
    }

    public static void d(String tag, Object... parts) {
        if (showLog) {
            Log.d(tag, join(parts));
        }
    }

    public static void i(String tag, Object... parts) {
        if (showLog) {
            Log.i(tag, join(parts));
        }
    }

    /**
     * A Throwable among the parts is printed with its stack trace.
     */
    public static void e(String tag, Object... parts) {
        if (showLog) {
            Throwable throwable = null;
            if (parts != null) {
                for (Object part : parts) {
                    if (part instanceof Throwable) {
                        throwable = (Throwable) part;
                    }
                }
            }
            Log.e(tag, join(parts), throwable);
        }
    }

    private static String join(Object[] parts) {
        if (parts == null) {
            return "null";
        }
        StringBuilder sb = new StringBuilder();
        for (Object part : parts) {
            if (sb.length() > 0) {
                sb.append(' ');
            }
            sb.append(part);
        }
        return sb.toString();
    }
}
