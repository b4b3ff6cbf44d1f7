/*
 * Robolectric tests of the SDK's splash and debug flows, run against the StubServer that
 * TestServer starts and the @After method stops. startedApp fetches the server's ad config before
 * a test drives a page. leaveWithHomeAndReturn sends the Home broadcast, lets it be delivered, and
 * only then cycles the page back to resumed, so the SDK's receiver has seen the press when it
 * decides at resume. nextStarted and awaitDot read back what the SDK did: the activities it
 * started and the "dot" events the server logged. Static state shared across tests
 * (SplashAdHelper.lastShowTime, the withdraw config switch, debug prefs, TLog,
 * WithdrawApi.channel) is set by each test that relies on it, and several tests put it back at
 * their end.
 */
package com.to.tosdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.WallpaperManager;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.to.base.AppContext;
import com.to.base.common.SharedPrefs;
import com.to.base.common.TLog;
import com.to.base.config.AdConfigManager;
import com.to.base.network2.HttpCallback2;
import com.to.base.network2.TestServer;
import com.to.base.network2.WithdrawApi;
import com.to.external.wallpaper.LiveWallPaperService;
import com.to.stub.server.StubServer;
import com.to.test.TestSdk;
import com.to.tosdk.activity.InternalSplashAdActivity;
import com.to.tosdk.helper.SplashAdHelper;
import com.to.withdraw.R;
import com.to.withdraw.debug.DebugActivity;
import com.to.withdraw.widget.ToWithdrawWidget;
import com.torrarix.csll.AppActivity;
import com.torrarix.csll.SplashAdActivity;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

/**
 * The SDK's return-to-app splash, its debug page, and the widget and live-wallpaper steps of the
 * cold-start splash.
 */
@RunWith(RobolectricTestRunner.class)
public class SdkSplashAndDebugJobsTest {

    /** A host page that opts out of the return-to-app splash. */
    public static class NoSplashActivity extends Activity implements INoInternalSplashAd {
    }

    @After
    public void tearDown() {
        // Runs after every test, even a failed one, so no test leaves the server running for the
        // next.
        StubServer.stop();
    }

    /** The app as Android starts it (ToSdk.init from AppApplication), with the server's config fetched. */
    private static Application startedApp() throws Exception {
        // This class sets no application override, so these tests get the manifest's application.
        // The tests that replace it with a plain Application start the SDK themselves.
        Application app = RuntimeEnvironment.getApplication();
        TestServer.start(app);
        // A one-element array, because the anonymous callback can only capture effectively final
        // locals; the callback sets it and await's condition reads it.
        final boolean[] fetched = {false};
        AdConfigManager.fetchConfig(new HttpCallback2<String>() {
            @Override
            public void onSuccess(int code, String data) {
                fetched[0] = true;
            }

            @Override
            public void onFailure(int code, String msg) {
                // Any failure answer from the config fetch ends the test at once with the code and
                // message.
                fail(code + " " + msg);
            }
        });
        // await idles the main looper between checks, so the callback gets its chance to run; the
        // test fails after 10 s.
        TestSdk.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return fetched[0];
            }
        });
        return app;
    }

    /** The user leaves with the Home key and comes back to the page; returns the splash intent started, if any. */
    private static Intent leaveWithHomeAndReturn(Application app, ActivityController<? extends Activity> page) {
        // The SDK takes a CLOSE_SYSTEM_DIALOGS broadcast with reason "homekey" as a Home press;
        // the same broadcast with reason "lock" is shown below not to count.
        app.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
        // The broadcast is delivered before the lifecycle moves. Without this idle the page would
        // resume before the receiver had recorded the press.
        shadowOf(Looper.getMainLooper()).idle();
        // Replays leaving and coming back; a return splash would be started from the resume.
        page.pause().stop().restart().resume();
        return nextStarted(app, InternalSplashAdActivity.class.getName());
    }

    /** The first activity started since the last look whose class is the given one, skipping the others. */
    private static Intent nextStarted(Application app, String className) {
        Intent intent;
        // getNextStartedActivity pops from a queue, so intents of other classes are consumed and
        // lost to later calls. The loop returns null once the queue is empty.
        while ((intent = shadowOf(app).getNextStartedActivity()) != null) {
            // Intents with no component are skipped.
            if (intent.getComponent() != null && className.equals(intent.getComponent().getClassName())) {
                return intent;
            }
        }
        return null;
    }

    /**
     * Polls the server's "dot" log until one entry has both values. optString gives "" for a
     * missing key, so an empty value matches a dot that carries none.
     */
    private static void awaitDot(final String actionId, final String value) {
        TestSdk.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                for (JSONObject dot : StubServer.logged("dot")) {
                    if (actionId.equals(dot.optString("actionId")) && value.equals(dot.optString("value"))) {
                        return true;
                    }
                }
                return false;
            }
        });
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void backFromHomeAfterTheServersIntervalShowsTheSplashAdWhichThenCloses() throws Exception {
        Application app = startedApp();
        // Zero puts the last show far in the past, so the server's interval has always passed.
        SplashAdHelper.lastShowTime = 0;
        // A plain Activity does not implement INoInternalSplashAd, so it can get the splash.
        ActivityController<Activity> game = Robolectric.buildActivity(Activity.class).setup();

        Intent splashIntent = leaveWithHomeAndReturn(app, game);
        assertNotNull(splashIntent);
        final InternalSplashAdActivity splash = Robolectric.buildActivity(InternalSplashAdActivity.class, splashIntent)
                .setup().get();
        TestSdk.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return splash.adShown;
            }
        });
        assertTrue(((ViewGroup) splash.findViewById(com.to.tosdk.R.id.splash_container)).getChildCount() > 0);
        assertTrue(SplashAdHelper.lastShowTime > 0);
        // Moves Robolectric's clock 6 s forward and runs the delayed messages, which include the
        // splash's timed close.
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void noReturnSplashWithinTheIntervalOnMarkedPagesOrWithTheServersSwitchOff() throws Exception {
        Application app = startedApp();
        ActivityController<Activity> game = Robolectric.buildActivity(Activity.class).setup();
        // A show just now keeps the next return inside the interval.
        SplashAdHelper.lastShowTime = System.currentTimeMillis();
        assertNull(leaveWithHomeAndReturn(app, game));

        SplashAdHelper.lastShowTime = 0;
        // NoSplashActivity implements INoInternalSplashAd, so even with the interval passed no
        // splash starts.
        assertNull(leaveWithHomeAndReturn(app, Robolectric.buildActivity(NoSplashActivity.class).setup()));
        // Locking the screen is no Home press.
        app.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "lock"));
        shadowOf(Looper.getMainLooper()).idle();
        game.pause().stop().restart().resume();
        assertNull(nextStarted(app, InternalSplashAdActivity.class.getName()));

        // The switch lives in the process-wide config, so it is set back to true at the end.
        AdConfigManager.getWithdrawConfig().internalSplashAdSwitch = false;
        assertNull(leaveWithHomeAndReturn(app, game));
        AdConfigManager.getWithdrawConfig().internalSplashAdSwitch = true;
    }

    /**
     * The debug page stores its choices (each of which ends the process two seconds later: the
     * test never lets that time pass); the next ToSdk.init reads them and the page shows them.
     */
    @Test
    @Config(application = Application.class)
    public void debugPageChoicesAreUsedByTheNextStartAndItsUmengTestEventIsSent() {
        // With a plain Application nothing runs ToSdk.init on its own, so the test can store debug
        // choices first and then call init itself.
        Application app = RuntimeEnvironment.getApplication();
        AppContext.init(app);
        // Clears choices left by an earlier test.
        SharedPrefs.forName("sp_name_debug").clear();
        TLog.setIsShowLog(false);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();

        DebugActivity.start(host);
        DebugActivity page = Robolectric.buildActivity(DebugActivity.class, shadowOf(app).getNextStartedActivity())
                .setup().get();
        page.findViewById(R.id.server_type_btn).performClick();
        // Picking the gray server choice also closes the picker dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.rb_server_gray).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        page.findViewById(R.id.log_btn).performClick();
        assertEquals("日志开关：开", text(page, R.id.log_tv));
        ((EditText) page.findViewById(R.id.channel_et)).setText("store_b");
        page.findViewById(R.id.channel_btn).performClick();

        // Log output is turned off again, and the config passes logEnable(false), so the true read
        // after init can only come from the stored debug choice.
        TLog.setIsShowLog(false);
        // The config asks for the production server and channel store_a; the assertions expect the
        // debug page's stored choices to win: envType 2 after the gray choice, logging on, channel
        // store_b.
        ToSdk.init(app, new ToSdkConfig.Builder().appKey("YOUR_APP_KEY").logEnable(false).useTestServer(false)
                .umengAppKey("um-key").customChannel("store_a").actionType(1).build());
        assertEquals(2, WithdrawApi.envType);
        assertTrue(TLog.isShowLog());
        assertEquals("store_b", WithdrawApi.channel);

        DebugActivity.start(host);
        page = Robolectric.buildActivity(DebugActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        assertEquals("当前服务器为【灰度服】", text(page, R.id.server_type_tv));
        assertEquals("日志开关：开", text(page, R.id.log_tv));
        assertEquals("store_b", ((EditText) page.findViewById(R.id.channel_et)).getHint().toString());
        // MobclickAgent.events records calls in a static list; clearing it leaves only what the
        // button sends.
        MobclickAgent.events.clear();
        page.findViewById(R.id.umeng_on_event_object_btn).performClick();
        assertEquals(1, MobclickAgent.events.size());
        assertTrue(MobclickAgent.events.get(0), MobclickAgent.events.get(0).startsWith("onEventObject(play_music"));

        // Puts back the static log switch, channel and debug prefs for later tests.
        TLog.setIsShowLog(false);
        WithdrawApi.channel = "";
        SharedPrefs.forName("sp_name_debug").clear();
    }

    @Test
    @Config(application = Application.class)
    public void coldSplashAsksToPinTheWidgetThenGoesOnToTheGameAfterTheWallpaperPicker() throws Exception {
        // TestSdk.start resets the static state, starts the server, and waits for config and login
        // before the splash is built.
        final Application app = TestSdk.start();
        // A second launch: the first one has passed and the statement was answered.
        SharedPrefs.forName("sp_name_withdraw").clear();
        SharedPrefs.forName("sp_name_withdraw").edit().putBoolean("sp_key_is_first_enter_app", false)
                .putBoolean("sp_key_has_check_show_app_statement", true).commit();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION);
        AppWidgetManager widgets = AppWidgetManager.getInstance(app);
        // Pin support is switched on, which lets the splash's pin request produce the one widget
        // id asserted below.
        shadowOf(widgets).setRequestPinAppWidgetSupported(true);
        ShadowBuild.setManufacturer("HUAWEI");
        ResolveInfo picker = new ResolveInfo();
        picker.activityInfo = new ActivityInfo();
        picker.activityInfo.packageName = "com.android.wallpaper.livepicker";
        picker.activityInfo.name = "LiveWallpaperChange";
        // Registers an activity for ACTION_CHANGE_LIVE_WALLPAPER so the live-wallpaper intent
        // resolves.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER), picker);

        // Built from the package's launch intent, as the launcher would start it.
        ActivityController<SplashAdActivity> splash = Robolectric.buildActivity(SplashAdActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
        assertEquals(1, widgets.getAppWidgetIds(new ComponentName(app, ToWithdrawWidget.class)).length);
        awaitDot("1000000049", "1");

        final ViewGroup container = splash.get().findViewById(R.id.splash_container);
        TestSdk.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return container.getChildCount() > 0;
            }
        });
        // After 6 s of clock the ad is over, and the splash starts the wallpaper picker instead of
        // finishing.
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        Intent pickerIntent = shadowOf(app).getNextStartedActivity();
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, pickerIntent.getAction());
        assertEquals(new ComponentName(app, LiveWallPaperService.class),
                pickerIntent.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
        // The splash stays alive while the picker is in front.
        assertFalse(splash.get().isFinishing());
        awaitDot("9000000076", "");

        // Coming back from the picker; the idle lets the posted start of AppActivity run, and the
        // splash then finishes.
        splash.pause().stop().restart().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(nextStarted(app, AppActivity.class.getName()));
        assertTrue(splash.get().isFinishing());
    }
}
