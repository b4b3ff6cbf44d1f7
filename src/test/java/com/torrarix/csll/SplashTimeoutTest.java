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
        final long[] at = new long[2];
        PrintStream out = new PrintStream(new ByteArrayOutputStream()) {
            @Override
            public void println(String line) {
                // The splash asks for its ad (and starts its timeout) once the permissions are answered.
                int i = line.startsWith("[user] grants") ? 0 : line.endsWith(".AppActivity") ? 1 : -1;
                if (i >= 0) {
                    at[i] = System.currentTimeMillis();
                }
            }
        };

        Activity game = AppStart.launch(out);

        assertTrue(game instanceof AppActivity);
        long waited = at[1] - at[0];
        assertTrue(String.valueOf(waited), waited >= 7000 && waited < 12000);
    }
}
