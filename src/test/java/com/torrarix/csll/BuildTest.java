package com.torrarix.csll;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BuildTest {
    @Test
    public void appRunsUnderItsApplicationId() {
        assertEquals("com.belvaren.tpxiucai", RuntimeEnvironment.getApplication().getPackageName());
    }
}
