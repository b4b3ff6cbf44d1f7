/*
 * Drives the SDK started by TestSdk.start against the stub server and checks the pages it
 * launches. The first test covers the lock screen opened on screen on, with its clock, battery and
 * ad, and the switch that stops it. The second covers the four ad page types started by
 * ExternalAdManager and how each one closes. Each started activity is taken from the application
 * shadow and built with Robolectric. Asynchronous ad loading is awaited through TestSdk.await
 * conditions.
 */
package com.to.external;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.to.base.common.PrefsUtil;
import com.to.base.common.SharedPrefs;
import com.to.base.network2.HttpCallback2;
import com.to.base.network2.WithdrawApi;
import com.to.external.activity.ToScreenLockActivity;
import com.to.stub.server.StubServer;
import com.to.test.TestSdk;
import com.to.tosdk.helper.ExternalSdkHelper;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

/**
 * The out-of-app pages as the SDK opens them: the lock screen on screen on, and the four ad pages
 * ExternalAdManager starts.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ExternalAdJobsTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        app = TestSdk.start();
        // Cleared so the lock switch and show counters left by an earlier test do not carry over.
        SharedPrefs.forName("sp_name_external").clear();
    }

    @After
    public void tearDown() {
        StubServer.stop();
    }

    @Test
    public void screenOnOpensTheLockScreenWithClockBatteryAndAdUntilItsSwitchIsTurnedOff() throws Exception {
        ExternalSdkHelper.uploadAdConfig();
        // The sticky battery broadcast goes out before screen on, so level, scale and plug state
        // are already available when the lock screen opens.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 37)
                .putExtra("scale", 200).putExtra(BatteryManager.EXTRA_PLUGGED, BatteryManager.BATTERY_PLUGGED_USB));
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        idle();
        // Takes the activity that the screen-on broadcast started.
        final ToScreenLockActivity lock = open();
        TestSdk.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ((ViewGroup) lock.findViewById(R.id.ad_lay)).getChildCount() > 0;
            }
        });
        assertTrue(text(lock, R.id.tv_time).matches("\\d\\d:\\d\\d"));
        assertTrue(text(lock, R.id.tv_date).matches("\\d\\d月\\d\\d日"));
        assertFalse(text(lock, R.id.tv_week).isEmpty());
        // Plugged in: the battery shows 37 of 200, truncated.
        assertEquals("18%", text(lock, R.id.tv_battery_level));
        // The battery level is shown because EXTRA_PLUGGED is USB.
        assertEquals(View.VISIBLE, lock.findViewById(R.id.tv_battery_level).getVisibility());
        assertTrue(lock.findViewById(R.id.ad_lay).isShown());

        lock.findViewById(R.id.iv_setting).performClick();
        idle();
        View switchButton = lock.findViewById(R.id.iv_switch);
        // The switch starts selected, with the lock screen enabled, and one click turns it off.
        assertTrue(switchButton.isSelected());
        switchButton.performClick();
        assertFalse(switchButton.isSelected());
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        idle();
        // With the switch off, a further screen on starts no activity.
        assertNull(shadowOf(app).getNextStartedActivity());

        // The state goes to the server with the shows counted per scene and type.
        ExternalSdkHelper.uploadAdConfig();
        final String[] uploaded = new String[1];
        TestSdk.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Each round fetches the stored user config again until the upload, which carries
                // the screen_on scene, can be read back from the server.
                WithdrawApi.fetchCommonUserConfig("external_ad_config", new HttpCallback2<String>() {
                    @Override
                    public void onSuccess(int code, String data) {
                        uploaded[0] = data;
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                    }
                });
                idle();
                return uploaded[0] != null && uploaded[0].contains("screen_on");
            }
        });
        // The config field holds JSON as a string, so it is parsed a second time.
        JSONObject config = new JSONObject(new JSONObject(uploaded[0]).getString("config"));
        assertFalse(config.getBoolean("screenLockSwitch"));
        // Exactly one native ad was counted in the screen_on scene during this test.
        assertEquals(1, config.getJSONObject("adCounts").getJSONObject("screen_on").getInt("external_screen_on_native"));
        assertEquals(PrefsUtil.getInt("lock_show_times", 0), config.getInt("lockShowTimes"));
    }

    @Test
    public void eachExternalAdPageLoadsShowsItsAdAndCloses() {
        ExternalAdManager manager = ExternalAdManager.getInstance();

        // The interaction page is expected to finish on its own, with no click.
        manager.startAdPage(AdTriggerScene.SCREEN_ON, AdType.INTERACTION_AD);
        awaitFinishing(open());

        manager.startAdPage(AdTriggerScene.SCREEN_ON, AdType.NATIVE_AD);
        Activity nativePage = open();
        final ViewGroup root = nativePage.findViewById(R.id.root_lay);
        awaitChild(root);
        root.findViewById(R.id.btn_dislike).performClick();
        assertTrue(nativePage.isFinishing());

        manager.startAdPage(AdTriggerScene.SCREEN_ON, AdType.SPLASH_AD);
        Activity splashPage = open();
        awaitChild((ViewGroup) splashPage.findViewById(R.id.splash_container));
        // Advancing main looper time by 6 seconds lets the splash page's timer finish it.
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        assertTrue(splashPage.isFinishing());

        manager.startAdPage(AdTriggerScene.SCREEN_ON, AdType.RED_AD);
        Activity redPage = open();
        awaitChild((ViewGroup) redPage.findViewById(R.id.ad_lay));
        assertTrue(redPage.findViewById(R.id.rl_content).isShown());
        View close = redPage.findViewById(R.id.iv_close);
        // The red page's close button is hidden at first and only shows after 5 seconds of main
        // looper time.
        assertFalse(close.isShown());
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertTrue(close.isShown());
        close.performClick();
        assertTrue(redPage.isFinishing());
    }

    @SuppressWarnings("unchecked")
    private <T extends Activity> T open() {
        Intent intent = shadowOf(app).getNextStartedActivity();
        try {
            Class<T> page = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(page, intent).setup().get();
        } catch (ClassNotFoundException e) {
            // A started class that cannot be loaded fails the test.
            throw new AssertionError(e);
        }
    }

    private static void awaitChild(final ViewGroup group) {
        TestSdk.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return group.getChildCount() > 0;
            }
        });
    }

    private static void awaitFinishing(final Activity activity) {
        TestSdk.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.isFinishing();
            }
        });
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
