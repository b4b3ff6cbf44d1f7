// Stand-in for the AppLog SDK's ILogger (com.bytedance.applog), which is not available here: the
// receiver of the SDK's log lines, set through InitConfig.setLogger.
package com.bytedance.applog;

public interface ILogger {
    void log(String msg, Throwable th);
}
