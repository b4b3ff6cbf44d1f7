package com.to.base.common;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TLogTest {

    @Test
    public void logSwitchTurnsOutputOnAndOff() {
        TLog.setIsShowLog(true);
        TLog.d("TLogTest", "on", 1);
        TLog.setIsShowLog(false);
        TLog.i("TLogTest", "off");
        TLog.e("TLogTest", "off", new RuntimeException());
        assertEquals(1, ShadowLog.getLogsForTag("TLogTest").size());
        assertEquals("on 1", ShadowLog.getLogsForTag("TLogTest").get(0).msg);
    }
}
