/*
 * Follows the red-packet popup shown outside the app, from the moment the app is left to the
 * return to the game. setUp registers ExternalPopupManager on the application before the game
 * activity exists, so every lifecycle step of the game is seen, then TestSdk.start runs the login.
 * The test shows that a page closed over the game starts nothing and that stopping the last page
 * starts the popup. Tapping receive starts the launch activity, which opens a result page for a
 * result. That page credits 100 gold, shows and then clears an interstitial, fills an ad container
 * and returns RESULT_OK. The splash then finishes and starts AppActivity.
 */
package com.to.withdraw.external;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.to.base.session.SessionManager;
import com.to.stub.server.StubServer;
import com.to.test.TestSdk;
import com.to.withdraw.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAppTask;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

/**
 * The out-of-app red-packet popup, from the user leaving the app to the game after the reward.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ExternalPopupJobTest {

    private Application app;
    /**
     * The controller is kept, not the activity, so the test can drive pause, stop, restart and
     * resume itself.
     */
    private ActivityController<Activity> game;

    @Before
    public void setUp() throws Exception {
        // As in the app: ToSdk.init watches the pages, the game starts, then the login answers.
        ExternalPopupManager.getInstance().watch(RuntimeEnvironment.getApplication());
        game = Robolectric.buildActivity(Activity.class).setup();
        app = TestSdk.start();
    }

    @After
    public void tearDown() {
        StubServer.stop();
    }

    @Test
    public void popupReceiveOpensTheSplashWhichCreditsTheRewardAndGoesOnToTheGame() {
        // A page of the app opened over the game and closed again brings no popup.
        ActivityController<Activity> over = Robolectric.buildActivity(Activity.class).setup();
        // The order keeps some page started at every step. over is only paused when the game
        // stops, and it stops only after the game has resumed.
        game.pause().stop();
        over.pause();
        game.restart().resume();
        over.stop().destroy();
        assertNull(shadowOf(app).getNextStartedActivity());
        // Leaving the app (its last page stops) brings up the popup.
        game.pause().stop();
        // The popup is built from the next intent the application started.
        Activity popup = open();
        assertEquals("100金币已到账，点击立即领取", ((TextView) popup.findViewById(R.id.content_tv)).getText().toString());

        // Out of the fast-tap window of taps made by earlier tests (each test restarts the clock).
        ShadowLooper.idleMainLooper(10, TimeUnit.MINUTES);
        popup.findViewById(R.id.receive_iv).performClick();
        assertTrue(popup.isFinishing());
        // The receive tap must start the package's launch activity, the splash that is built next.
        Intent launch = shadowOf(app).getNextStartedActivity();
        assertEquals(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()).getComponent(),
                launch.getComponent());
        // The game was left with Back: the splash is alone in the app's task.
        ActivityManager.AppTask task = ShadowAppTask.newInstance();
        ActivityManager.RecentTaskInfo taskInfo = new ActivityManager.RecentTaskInfo();
        taskInfo.numActivities = 1;
        shadowOf(task).setTaskInfo(taskInfo);
        // The task list is installed before build runs the splash through create and resume.
        ActivityManager activityManager = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        shadowOf(activityManager).setAppTasks(Collections.singletonList(task));
        Activity splash = build(launch);

        // The splash opened the result page for a result. Its intent is kept so the result can be
        // handed back later.
        ShadowActivity.IntentForResult forResult = shadowOf(splash).getNextStartedActivityForResult();
        final Activity result = build(forResult.intent);
        TestSdk.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return SessionManager.getInstance().getUserGold() == 100;
            }
        });
        // The interstitial shows a second after the page opened, then closes.
        final ToExternalRewardResultActivity page = (ToExternalRewardResultActivity) result;
        TestSdk.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return page.interstitialAd != null;
            }
        });
        // The clock is advanced by the one second the interstitial waits after the page opens.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        TestSdk.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return page.interstitialAd == null && !page.interstitialDisplayed;
            }
        });
        TestSdk.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return page.adContainer.getChildCount() > 0;
            }
        });
        // fl_action closes the page with RESULT_OK, as the checks below show.
        result.findViewById(R.id.fl_action).performClick();
        assertTrue(result.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(result).getResultCode());

        // The result is delivered by hand through receiveResult, because the two activities were
        // built separately.
        shadowOf(splash).receiveResult(forResult.intent, Activity.RESULT_OK, null);
        assertTrue(splash.isFinishing());
        assertEquals("com.torrarix.csll.AppActivity",
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    private Activity open() {
        return build(shadowOf(app).getNextStartedActivity());
    }

    @SuppressWarnings("unchecked")
    private static Activity build(Intent intent) {
        try {
            // The page class comes from the component name in the intent. A ClassNotFoundException
            // becomes an AssertionError, so the test fails.
            Class<? extends Activity> page = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(page, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
