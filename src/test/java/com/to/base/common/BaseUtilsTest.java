package com.to.base.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.os.SystemClock;

import com.to.base.AppContext;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BaseUtilsTest {

    @Before
    public void setUp() {
        AppContext.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void logSwitchTurnsOutputOnAndOff() {
        TLog.setIsShowLog(true);
        TLog.d("BaseUtilsTest", "on", 1);
        TLog.setIsShowLog(false);
        TLog.i("BaseUtilsTest", "off");
        TLog.e("BaseUtilsTest", "off", new RuntimeException());
        assertEquals(1, ShadowLog.getLogsForTag("BaseUtilsTest").size());
        assertEquals("on 1", ShadowLog.getLogsForTag("BaseUtilsTest").get(0).msg);
    }

    @Test
    public void toastFromABackgroundThreadShowsOnTheMainThread() throws InterruptedException {
        Thread worker = new Thread(new Runnable() {
            @Override
            public void run() {
                ToastUtils.show("from worker");
            }
        });
        worker.start();
        worker.join(5000);
        assertNull(ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("from worker", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void secondTapWithinHalfASecondIsFast() {
        assertFalse(ClickUtils.isFastClick());
        assertTrue(ClickUtils.isFastClick());
        shadowOf(Looper.getMainLooper()).idleFor(500, TimeUnit.MILLISECONDS);
        assertFalse(ClickUtils.isFastClick());
    }
}
