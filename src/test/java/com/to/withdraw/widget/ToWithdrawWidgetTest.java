/*
 * Tests the home-screen widget, using the AppWidgetManager shadow registered in @Config. setUp
 * starts the SDK, clears the "sp_name_withdraw" preferences so earlier tests leave nothing behind,
 * and gets the widget manager. The first test sets the user's gold on the server, creates a widget
 * and reads the progress and texts from the view Robolectric keeps for it. The second checks pin
 * requests by manufacturer and a logged dot event. The third checks the ongoing notification that
 * creating a widget posts.
 */
package com.to.withdraw.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.to.base.common.SharedPrefs;
import com.to.base.network2.HttpCallback2;
import com.to.base.network2.WithdrawApi;
import com.to.stub.server.StubServer;
import com.to.test.TestSdk;
import com.to.withdraw.R;
import com.to.withdraw.ToWithdrawManager;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowBuild;

import java.util.concurrent.Callable;

/**
 * The home-screen widget as the launcher drives it, its pin request and the keep-alive
 * notification a widget update posts.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = ToWithdrawWidgetTest.LauncherAppWidgetManager.class)
public class ToWithdrawWidgetTest {

    /**
     * Robolectric keeps no partial widget updates; a launcher merges them into the shown views.
     */
    @Implements(AppWidgetManager.class)
    public static class LauncherAppWidgetManager extends ShadowAppWidgetManager {
        @Implementation
        protected void partiallyUpdateAppWidget(int[] appWidgetIds, RemoteViews views) {
            // Each partial update is reapplied onto the view shown for each id. Ids without a view
            // are skipped, so updates for widgets that were never created are dropped.
            for (int id : appWidgetIds) {
                View view = getViewFor(id);
                if (view != null) {
                    views.reapply(RuntimeEnvironment.getApplication(), view);
                }
            }
        }
    }

    private Application app;
    private AppWidgetManager widgets;

    @Before
    public void setUp() throws Exception {
        app = TestSdk.start();
        // The preferences are cleared after TestSdk.start, so the SDK's start runs before the
        // withdraw state is emptied.
        SharedPrefs.forName("sp_name_withdraw").clear();
        widgets = AppWidgetManager.getInstance(app);
    }

    @After
    public void tearDown() {
        StubServer.stop();
    }

    @Test
    public void widgetShowsTheUsersWithdrawNumbersFromTheServerAndOpensTheAppWhenTapped() {
        // A one-element array lets the anonymous callback set the flag. A failure leaves it false.
        final boolean[] set = {false};
        WithdrawApi.handleCommonUserGold(1200, new HttpCallback2<String>() {
            @Override
            public void onSuccess(int code, String data) {
                set[0] = true;
            }

            @Override
            public void onFailure(int code, String msg) {
            }
        });
        TestSdk.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return set[0];
            }
        });
        int id = shadowOf(widgets).createWidget(ToWithdrawWidget.class, R.layout.to_withdraw_widget);
        final View view = shadowOf(widgets).getViewFor(id);
        // The widget fills from server data after creation, so the test polls until the progress
        // is set.
        TestSdk.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ((ProgressBar) view.findViewById(R.id.progress_bar)).getProgress() > 0;
            }
        });
        // 1200 of the first tier's 3000 gold (0.30 yuan).
        assertEquals(40, ((ProgressBar) view.findViewById(R.id.progress_bar)).getProgress());
        assertEquals("再赚1800金币可提现0.3元", text(view, R.id.tv_tips));
        assertEquals("已有0人提现", text(view, R.id.tv_count));
        assertEquals("去赚钱", text(view, R.id.tv_action));

        view.findViewById(R.id.rl_root).performClick();
        // The click's pending work runs on the main looper before the launch intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent launched = shadowOf(app).getNextStartedActivity();
        assertEquals(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()).getComponent(),
                launched.getComponent());
    }

    @Test
    public void requestAppWidgetAsksToPinOnlyWhereTheLauncherAllows() {
        // Pinning is reported as supported, so only the manufacturer decides the two outcomes
        // below.
        shadowOf(widgets).setRequestPinAppWidgetSupported(true);
        ComponentName widget = new ComponentName(app, ToWithdrawWidget.class);
        ShadowBuild.setManufacturer("vivo");
        ToWithdrawManager.getInstance().requestAppWidget(app);
        // With manufacturer "vivo" no widget is pinned, even though pinning is supported.
        assertEquals(0, widgets.getAppWidgetIds(widget).length);

        ShadowBuild.setManufacturer("HUAWEI");
        ToWithdrawManager.getInstance().requestAppWidget(app);
        assertEquals(1, widgets.getAppWidgetIds(widget).length);
        TestSdk.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The test waits until the server has logged a dot event with this actionId and
                // value.
                for (JSONObject dot : StubServer.logged("dot")) {
                    if ("1000000049".equals(dot.optString("actionId")) && "4".equals(dot.optString("value"))) {
                        return true;
                    }
                }
                return false;
            }
        });
    }

    @Test
    public void widgetUpdatePostsTheKeepAliveNotificationThatOpensTheApp() {
        // Creating the widget triggers its update, which posts the notification checked below.
        shadowOf(widgets).createWidget(ToWithdrawWidget.class, R.layout.to_withdraw_widget);
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        // FLAG_ONGOING_EVENT is set, so the notification is ongoing.
        assertNotEquals(0, notification.flags & Notification.FLAG_ONGOING_EVENT);
        assertEquals(app.getString(com.to.external.R.string.to_keep_alive_content),
                notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // getSavedIntent returns the intent wrapped in the PendingIntent. isActivity confirms that
        // the PendingIntent starts an activity.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()).getComponent(),
                tap.getComponent());
        assertTrue(shadowOf(notification.contentIntent).isActivity());
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
