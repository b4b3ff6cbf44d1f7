package com.torrarix.csll;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.to.base.core.ActionStatusManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

/** Started with no server reachable, the cold-start splash gets no ad. */
@RunWith(RobolectricTestRunner.class)
public class SplashTimeoutTest {

    @Test
    public void splashWithoutAnAdGoesOnToTheGameAfterItsTimeout() {
        // No scene statuses, as after a failed config fetch (an earlier test may have fetched them).
        ActionStatusManager.getInstance().update(null);
        long start = System.currentTimeMillis();

        Activity game = AppStart.launch(new PrintStream(new ByteArrayOutputStream()));

        assertTrue(game instanceof AppActivity);
        assertTrue(System.currentTimeMillis() - start >= 7000);
    }
}
