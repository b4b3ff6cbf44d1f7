/*
 * Covers two things. The first is TLog's on/off switch, read back through Robolectric's ShadowLog.
 * The second is LogcatSaver's per-day file, which must keep lines already written that day when a
 * fresh saver starts logcat capture.
 */
package com.to.base.common;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;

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
        // The message and the extra argument 1 are joined with a space, and the two calls made
        // after switching off add no entries.
        assertEquals("on 1", ShadowLog.getLogsForTag("TLogTest").get(0).msg);
    }

    @Test
    public void logcatStartedAgainKeepsTheDaysEarlierLines() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Field instance = LogcatSaver.class.getDeclaredField("instance"); // a new process's saver
        instance.setAccessible(true);
        // Clearing the static singleton makes getInstance build a new saver.
        instance.set(null, null);
        LogcatSaver saver = LogcatSaver.getInstance(app);
        File log = new File(Environment.getExternalStorageDirectory(), "ToSdk_Log/log-" + saver.getToday() + ".txt");
        FileOutputStream out = new FileOutputStream(log);
        out.write("earlier\r\n".getBytes());
        out.close();
        saver.startLogcat();
        // Starting twice in a row must still neither truncate nor rewrite the line written just
        // before.
        saver.startLogcat();
        assertEquals("earlier\r\n", new String(Files.readAllBytes(log.toPath())));
    }
}
