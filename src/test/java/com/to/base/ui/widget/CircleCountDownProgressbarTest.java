package com.to.base.ui.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CircleCountDownProgressbarTest {

    @Test
    public void reportsEachSecondDownToZeroAndStopHaltsIt() {
        final List<Integer> ticks = new ArrayList<>();
        CircleCountDownProgressbar view = new CircleCountDownProgressbar(RuntimeEnvironment.getApplication(), null);
        view.setCountdownListener(1, new CircleCountDownProgressbar.OnCountdownListener() {
            @Override
            public void onCountdown(int originSecond, int currentSecond) {
                ticks.add(originSecond * 10 + currentSecond);
            }
        });
        view.start();
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
        view.stop();
        shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.SECONDS);
        assertEquals(2, ticks.size());

        ticks.clear();
        view.start();
        shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.SECONDS);
        assertEquals("[54, 53, 52, 51, 50]", ticks.toString());
    }
}
