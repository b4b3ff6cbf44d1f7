package com.to.test;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.to.ad.ToAdManager;
import com.to.base.AppContext;
import com.to.base.common.ClickUtils;
import com.to.base.common.SharedPrefs;
import com.to.base.config.AdConfigManager;
import com.to.base.network2.HttpCallback2;
import com.to.base.network2.TestServer;
import com.to.base.network2.WithdrawApi;
import com.to.tosdk.ToSdkConfig;
import com.to.withdraw.ToWithdrawManager;
import com.to.withdraw.external.ExternalPopupManager;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import ad.manager.AdManagerImpl;

/**
 * Does for a test what ToSdk.init does in the app: context, server settings (the stand-in server on
 * a free port, see TestServer), remote config, ads, device login and the withdraw module. Stop the
 * server in the test's @After (StubServer.stop()).
 */
public final class TestSdk {

    private TestSdk() {
    }

    public static Application start() throws IOException {
        reset();
        Application app = RuntimeEnvironment.getApplication();
        AppContext.init(app);
        ExternalPopupManager.getInstance().watch(app);
        ToSdkConfig config = new ToSdkConfig.Builder().appKey("YOUR_APP_KEY").build();
        WithdrawApi.init(app, config);
        TestServer.start(app);
        final int[] answers = {0};
        HttpCallback2<String> callback = new HttpCallback2<String>() {
            @Override
            public void onSuccess(int code, String data) {
                answers[0]++;
            }

            @Override
            public void onFailure(int code, String msg) {
                fail(code + " " + msg);
            }
        };
        AdConfigManager.fetchConfig(callback);
        WithdrawApi.login(callback);
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return answers[0] == 2;
            }
        });
        ToAdManager.getInstance().init();
        ToWithdrawManager.getInstance().init(config.coinText, config.coinIconRes, config.userAgreementUrl,
                config.privacyPolicyUr, config.appStatementDialogRes, config.exchangeRate);
        return app;
    }

    /**
     * Puts back what a new app process starts with but Robolectric's one class loader keeps from an
     * earlier test: the fast-tap window (Robolectric's clock starts again each test), the
     * preferences SharedPrefs cached from the earlier test's application, and the ads the ad
     * manager keeps for a later load. start() does it first; tests that start otherwise call it.
     */
    public static void reset() {
        try {
            Field lastClick = ClickUtils.class.getDeclaredField("lastClickTime");
            lastClick.setAccessible(true);
            lastClick.setLong(null, Long.MIN_VALUE / 2);
            Field prefs = SharedPrefs.class.getDeclaredField("cache");
            prefs.setAccessible(true);
            ((Map<?, ?>) prefs.get(null)).clear();
            Field ads = ToAdManager.class.getDeclaredField("mToAdManagerImpl");
            ads.setAccessible(true);
            ads.set(ToAdManager.getInstance(), new AdManagerImpl());
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Runs the main looper until the condition holds, failing after 10 s.
     */
    public static void await(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (!condition.call()) {
                if (System.currentTimeMillis() > end) {
                    fail("timed out");
                }
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Runs the main looper (20 ms of clock a round) until the condition holds, 10 s at most: for
     * what waits on delayed messages, where await's clock stands still.
     */
    public static void awaitAdvancingClock(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (!condition.call() && System.currentTimeMillis() < end) {
                ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
                Thread.sleep(5);
            }
            assertTrue(condition.call());
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Waits as awaitAdvancingClock until the list holds at least the given number of items. */
    public static void awaitSize(final List<?> list, final int size) {
        awaitAdvancingClock(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.size() >= size;
            }
        });
    }

    /** Runs the main looper the given number of rounds, 20 ms of clock (and 5 ms of real time) a round. */
    public static void awaitRounds(int rounds) throws InterruptedException {
        for (int i = 0; i < rounds; i++) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            Thread.sleep(5);
        }
    }
}
