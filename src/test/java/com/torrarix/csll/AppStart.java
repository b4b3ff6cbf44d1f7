package com.torrarix.csll;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.to.stub.server.StubServer;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.IOException;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

/**
 * Starts the app as Android would, with Robolectric as the host: the stand-in server, then the
 * Application from the manifest, then the launcher activity; every activity it starts is started
 * in turn until the game's AppActivity runs. The host answers as a user would: it grants what a
 * permission request asks for and agrees to a statement dialog. Run: mvn -B test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @BeforeClass
    public static void startServer() throws IOException {
        StubServer.start(StubServer.DEFAULT_PORT);
    }

    @AfterClass
    public static void stopServer() {
        StubServer.stop();
    }

    @Test
    public void start() {
        Activity game = launch(System.out);
        run(3000);
        System.out.println("[app] reached " + game.getClass().getName());
        System.out.println("[engine] received " + Cocos2dxJavascriptJavaBridge.evaluatedStrings.size() + " strings");
        for (String s : Cocos2dxJavascriptJavaBridge.evaluatedStrings) {
            System.out.println("[engine] " + s);
        }
    }

    /**
     * Launches the launcher activity and follows the activities started until AppActivity is
     * reached (or 60 s have passed); returns the last activity reached.
     */
    static Activity launch(PrintStream out) {
        Application app = RuntimeEnvironment.getApplication();
        Activity current = start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()), out);
        ShadowActivity.PermissionsRequest answered = null;
        long end = System.currentTimeMillis() + 60000;
        while (!(current instanceof AppActivity) && System.currentTimeMillis() < end) {
            run(100);
            ShadowActivity.PermissionsRequest request = shadowOf(current).getLastRequestedPermission();
            if (request != null && request != answered) {
                answered = request;
                out.println("[user] grants " + Arrays.toString(request.requestedPermissions));
                shadowOf(app).grantPermissions(request.requestedPermissions);
                int[] results = new int[request.requestedPermissions.length];
                current.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
            }
            if (current instanceof FragmentActivity) {
                for (Fragment f : ((FragmentActivity) current).getSupportFragmentManager().getFragments()) {
                    View agree = f instanceof DialogFragment && f.getView() != null
                            ? f.getView().findViewById(com.to.tosdk.R.id.btn_agree) : null;
                    if (agree != null && agree.isShown()) {
                        out.println("[user] agrees in " + f.getClass().getSimpleName());
                        agree.performClick();
                    }
                }
            }
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null && next.getComponent() == null) {
                out.println("[system] " + next.getAction());
            } else if (next != null) {
                current = start(next, out);
            }
        }
        return current;
    }

    private static Activity start(Intent intent, PrintStream out) {
        try {
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            out.println("[app] activity " + cls.getName());
            return Robolectric.buildActivity(cls, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Lets the main looper run for about the given time, real and looper time alike. */
    static void run(long millis) {
        for (long t = 0; t < millis; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }
}
