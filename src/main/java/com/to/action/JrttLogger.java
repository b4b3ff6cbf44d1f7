/*
 * Forwards AppLog log messages to TLog under the AppLog tag and drops the throwable.
 */
package com.to.action;

import com.bytedance.applog.ILogger;
import com.to.base.common.TLog;

class JrttLogger implements ILogger {

    final JrttAction owner;

    JrttLogger(final JrttAction owner) {
        this.owner = owner;
    }

    @Override
    public void log(String msg, Throwable th) {
        TLog.d("AppLog", "TO_ACTION", msg);
    }
}
