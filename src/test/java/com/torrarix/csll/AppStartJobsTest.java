/*
 * Checks the app's start and the jobs it sets up, as they appear in the server's event log, in the
 * engine's received strings and in the event lists of the analytics and attribution classes. One
 * StubServer serves the whole class, so its log builds up across tests; serverEvents therefore
 * skips what was logged earlier. Tests that set a plain Application start ToSdk or AppContext
 * themselves, while the others use the manifest's Application through AppStart.launch or by
 * building AppActivity. Static state changed by a test, such as recorder lists, debug prefs and
 * WithdrawApi fields, is cleared by the test that uses it.
 */
package com.torrarix.csll;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Vibrator;

import com.bytedance.applog.AppLog;
import com.kwai.monitor.log.TurboAgent;
import com.qq.gdt.action.GDTAction;
import com.to.action.ActionConfig;
import com.to.action.ToActionManager;
import com.to.base.AppContext;
import com.to.base.common.SharedPrefs;
import com.to.base.common.TLog;
import com.to.base.config.AdConfigManager;
import com.to.base.network2.WithdrawApi;
import com.to.base.session.SessionManager;
import com.to.stub.server.StubServer;
import com.to.tosdk.ToSdk;
import com.to.tosdk.ToSdkConfig;
import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;
import com.valdanor.pap.action.PAPAction;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowApplication;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

/** The app's start as Android runs it (Application from the manifest), and what the game gets from it. */
@RunWith(RobolectricTestRunner.class)
public class AppStartJobsTest {

    @BeforeClass
    public static void startServer() throws IOException {
        StubServer.start(StubServer.DEFAULT_PORT);
    }

    @AfterClass
    public static void stopServer() {
        StubServer.stop();
    }

    /** Lets the main looper run until a string the engine received contains the text (at most 10 s). */
    private static String awaitEngine(String text) {
        // Up to 100 rounds of AppStart.run(100), about ten seconds of both real and looper time.
        // The list is read under its own lock because strings may be added from another thread.
        for (int i = 0; i < 100; i++) {
            synchronized (Cocos2dxJavascriptJavaBridge.evaluatedStrings) {
                for (String s : Cocos2dxJavascriptJavaBridge.evaluatedStrings) {
                    if (s.contains(text)) {
                        return s;
                    }
                }
            }
            AppStart.run(100);
        }
        throw new AssertionError("the engine never got " + text);
    }

    /** The types of the events the server got after the first {@code skip}, once there are {@code count} (at most 10 s). */
    private static List<String> serverEvents(int skip, int count) {
        List<String> types = new ArrayList<>();
        // The type list is rebuilt from the whole log each round, so it always reflects everything
        // logged after skip. After ten seconds it can hold fewer than count entries.
        for (int i = 0; i < 100 && types.size() < count; i++) {
            AppStart.run(100);
            types.clear();
            List<JSONObject> events = StubServer.logged("event");
            for (JSONObject e : events.subList(skip, events.size())) {
                types.add(e.optString("type"));
            }
        }
        return types;
    }

    @Test
    public void coldStartEndsInTheGameWithTheSdkStarted() {
        // Launcher output is sent to a discarded stream; only the activity reached matters.
        Activity game = AppStart.launch(new PrintStream(new ByteArrayOutputStream()));

        assertTrue(game instanceof AppActivity);
        assertNotNull(AdConfigManager.getConfig());
        AppActivity.getUserSDKInfo();
        // The user info string sent to the engine must contain the session's user id.
        assertTrue(awaitEngine("getUserSDKInfoSuccessCB").contains(SessionManager.getInstance().getUserId()));
        AppActivity.createRewardedVideoAd();
        assertEquals("window['ToSDK'].rewardedVideoAdCB('true');", awaitEngine("rewardedVideoAdCB"));
    }

    @Test
    public void apiAttributionSendsActiveRegisterAndPurchaseToTheServer() {
        // The shared server log already holds events from other tests, so only later ones are
        // looked at.
        int before = StubServer.logged("event").size();
        Robolectric.buildActivity(AppActivity.class).setup();
        ToActionManager.getInstance().onEventPurchase();

        // Waits for four new events, but only checks for the three named types.
        List<String> types = serverEvents(before, 4);
        assertTrue(types.toString(), types.contains("activate") && types.contains("register") && types.contains("purchase"));
    }

    @Test
    @Config(application = Application.class)
    public void sdkAttributionStartsTheHandlerOfTheChannelAndSendsItsEvents() {
        Application app = RuntimeEnvironment.getApplication();
        // Granted before init because the attribution handlers below may read phone state.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // These recorder lists are static and shared across tests, so they are emptied first.
        AppLog.events.clear();
        GDTAction.events.clear();
        TurboAgent.events.clear();
        PAPAction.events.clear();
        ToSdk.init(app, new ToSdkConfig.Builder().appKey("YOUR_APP_KEY").actionType(ToSdkConfig.ACTION_SDK)
                .customChannel("jrtt_store").jrttAppId("jrtt-1").build());
        ToActionManager.getInstance().onEventRegister();
        // With the jrtt channel, AppLog must be initialised first with the app id and channel, and
        // must record the register event.
        assertTrue(AppLog.events.toString(), AppLog.events.contains("register(wechat, true)")
                && AppLog.events.get(0).startsWith("init(jrtt-1, jrtt_store"));

        // One builder is reused; each configure call with a new channel selects that channel's
        // handler, whose recorder must then show its init and the events sent.
        ActionConfig.ActionConfigBuilder base = ActionConfig.ActionConfigBuilder.create().setActionType(2)
                .setGdt("gdt-set", "gdt-secret").setKshou("ks-1", "game").setPdd("pdd-1", "pdd-secret");
        ToActionManager.getInstance().configure(base.setChannel("gdt_store").build());
        ToActionManager.getInstance().onEventRegister();
        ToActionManager.getInstance().onEventPurchase();
        ToActionManager.getInstance().configure(base.setChannel("kshou_store").build());
        ToActionManager.getInstance().onEventRegister();
        ToActionManager.getInstance().configure(base.setChannel("pdd_store").build());
        ToActionManager.getInstance().onEventPurchase();

        assertEquals("[init(gdt-set, gdt_store), logAction(REGISTER, wechat, true), logAction(PURCHASE)]",
                GDTAction.events.toString());
        assertTrue(TurboAgent.events.toString(), TurboAgent.events.get(0).startsWith("init(ks-1, game, kshou_store")
                && TurboAgent.events.contains("onRegister()"));
        // The pdd handler records a purchase as an order, not as a register.
        assertEquals("[init(pdd-1, debug true), order(0, 1, true)]", PAPAction.events.toString());
    }

    @Test
    public void gameAnalyticsAndVibrationReachUmengAndTheVibrator() {
        Robolectric.buildActivity(AppActivity.class).setup();

        AppActivity.UmengOnEventObject("level_win", "3");
        AppActivity.UMGameStartLevel("level-3");
        // A value of 0.5 gives a 500 ms vibration.
        AppActivity.vibrate(0.5f);

        assertTrue(MobclickAgent.events.toString(), MobclickAgent.events.contains("onEvent(level_win)"));
        assertTrue(UMGameAgent.events.contains("startLevel(level-3)"));
        Vibrator vibrator = (Vibrator) RuntimeEnvironment.getApplication().getSystemService(Context.VIBRATOR_SERVICE);
        assertEquals(500, shadowOf(vibrator).getMilliseconds());
    }

    @Test
    @Config(application = Application.class)
    public void debugPrefsWinAndAnotherProcessStopsAfterTheServerSettings() {
        Application app = RuntimeEnvironment.getApplication();
        // A process name with a suffix marks this as a secondary process of the app.
        ShadowApplication.setProcessName(app.getPackageName() + ":remote");
        AppContext.init(app);
        // Debug prefs are written before init. The asserts show they override the config: logging
        // is on despite logEnable(false), and the channel is debug_ch instead of kshou_x.
        SharedPrefs.forName("sp_name_debug").edit().putInt("sp_key_debug_log_type", 1)
                .putInt("sp_key_debug_server_type", 2).putString("sp_key_debug_channel", "debug_ch").commit();
        WithdrawApi.oaid = "";

        ToSdk.init(app, new ToSdkConfig.Builder().appKey("YOUR_APP_KEY").logEnable(false).useTestServer(false)
                .customChannel("kshou_x").actionType(1).build());
        AppStart.run(1000);

        assertTrue(TLog.isShowLog());
        assertEquals(2, WithdrawApi.envType);
        assertEquals("debug_ch", WithdrawApi.channel);
        // The oaid stays as set above, because in this process the start stops after the server
        // settings.
        assertEquals("", WithdrawApi.oaid);
        // Resets the static log flag, channel and debug prefs, so later tests start with the
        // defaults.
        TLog.setIsShowLog(false);
        WithdrawApi.channel = "";
        SharedPrefs.forName("sp_name_debug").clear();
    }
}
