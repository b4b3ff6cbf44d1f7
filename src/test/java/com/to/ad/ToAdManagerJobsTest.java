/*
 * Robolectric tests that drive ad jobs through ToAdManager and AdManagerImpl and check which
 * listener callbacks arrive and in what order. setUp calls TestSdk.start and builds a resumed
 * activity with a FrameLayout as content; each test's listeners append one string per callback to
 * events, and the assertions compare that list. Loads that finish later are waited for with
 * TestSdk.await, or by sleeping and idling the main looper; tearDown stops the StubServer.
 */
package com.to.ad;

import static com.to.test.TestSdk.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.FrameLayout;

import com.to.ad.banner.ToBannerAdListener;
import com.to.ad.drawvideo.ToDrawVideoAdListener;
import com.to.ad.interstitial.ToInterstitialListener;
import com.to.ad.nativead.ToNativeAdListener;
import com.to.ad.nativead.ToNativeAdWrap;
import com.to.ad.rewardvideo.ToPreloadCashRewardVideoListener;
import com.to.ad.rewardvideo.ToRewardVideoListener;
import com.to.ad.splash.ToExitSplashAdActivity;
import com.to.ad.splash.ToExitSplashCallback;
import com.to.ad.splash.ToSplashAdListener;
import com.to.base.config.AdSourceConfig;
import com.to.stub.server.StubServer;
import com.to.test.TestSdk;
import com.to.withdraw.helper.RewardVideoPreloader;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import ad.manager.AdManagerImpl;

/**
 * The ad jobs as the game (AppActivity) and the SDK's own pages call them: each goes through
 * ToAdManager/AdManagerImpl to the loader of the network the stand-in server names for the scene.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ToAdManagerJobsTest {

    /**
     * Rebuilt in setUp before every test method.
     */
    private Activity activity;
    private FrameLayout frame;
    /**
     * JUnit makes a new instance per test method, so each test starts with an empty list.
     */
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        TestSdk.start();
        // setup() runs the activity through create, start and resume, so ad loads get a live
        // activity.
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        frame = new FrameLayout(activity);
        activity.setContentView(frame);
    }

    @After
    public void tearDown() {
        StubServer.stop();
    }

    @Test
    public void drawVideoRendersItsView() {
        // A one-element array lets the anonymous listener hand the view back, since a captured
        // local must be final.
        final View[] rendered = new View[1];
        ToAdManager.getInstance().loadDrawVideoAd(activity, new ToAdParam.Builder().adSceneId("49c8442579df")
                .adScene("draw").build(), new ToDrawVideoAdListener() {
            @Override
            public void onViewRender(View adView) {
                rendered[0] = adView;
            }

            @Override
            public void onAdClicked(View adView) {
            }

            @Override
            public void onAdError(ToAdError adError) {
                events.add("error " + adError.getErrorCode());
            }
        });
        // The wait ends on either a rendered view or a recorded error, so a failed load stops the
        // wait at once.
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rendered[0] != null || !events.isEmpty();
            }
        });
        // The message carries the recorded error codes when no view arrived.
        assertNotNull(events.toString(), rendered[0]);
    }

    @Test
    public void exitSplashExitsAtOnceWhileTheSwitchIsOffAndIsShownFirstOnceTheServerTurnsItOn() {
        ToExitSplashCallback exit = new ToExitSplashCallback() {
            @Override
            public void onExit() {
                events.add("exit");
            }
        };
        // The switch is off until the server's answer has come in.
        AdManagerImpl impl = new AdManagerImpl();
        // A fresh AdManagerImpl, so the switch starts off whatever earlier tests did to the shared
        // manager.
        impl.init();
        // While off, onExit is called at once and no page is started, as the next two lines check.
        impl.showExitSplashAd(activity, exit);
        assertEquals(Arrays.asList("exit"), events);
        assertNull(shadowOf(activity).getNextStartedActivity());

        // The seed turns it on: once the answer is in, the exit splash page comes first, and exit
        // follows when it ends.
        Intent started = null;
        // Polls for up to five seconds until a call starts the exit splash page.
        long end = System.currentTimeMillis() + 5000;
        while (started == null && System.currentTimeMillis() < end) {
            // Rounds where the switch is still off add "exit"; clearing each round keeps that from
            // reaching the empty-list check below.
            events.clear();
            // The 20 ms sleep gives background work time to run, and idling then delivers what it
            // posted to the main thread.
            sleepAndIdle();
            impl.showExitSplashAd(activity, exit);
            started = shadowOf(activity).getNextStartedActivity();
        }
        assertEquals(ToExitSplashAdActivity.class.getName(), started.getComponent().getClassName());
        // With the switch on, onExit is held back until the page ends.
        assertEquals(new ArrayList<String>(), events);

        // The page is built from the very intent that was captured, so it gets the extras
        // showExitSplashAd put in it.
        ActivityController<ToExitSplashAdActivity> page = Robolectric.buildActivity(ToExitSplashAdActivity.class, started);
        // The theme is set before setup, so onCreate inflates the page with it.
        page.get().setTheme(android.support.v7.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
        page.setup();
        // Runs every main-looper task due within seven seconds of looper time; the test expects
        // the page to finish within that time and to call onExit.
        ShadowLooper.idleMainLooper(7, java.util.concurrent.TimeUnit.SECONDS);
        assertTrue(page.get().isFinishing());
        assertEquals(Arrays.asList("exit"), events);
    }

    @Test
    public void splashObserverIsToldEverySplashEvent() {
        // The observer is global to the manager; finally clears it with null so later tests are
        // not told of their splashes.
        ToAdManager.getInstance().registerToSplashAdListener(new ToSplashAdListener() {
            @Override
            public void onAdRequest(ToAdInfo adInfo) {
                events.add("request");
            }

            @Override
            public void onAdLoaded(ToAdInfo adInfo) {
                events.add("loaded");
            }

            @Override
            public void onAdError(ToAdError error, ToAdInfo adInfo) {
                events.add("error " + error.getErrorCode());
            }

            @Override
            public void onAdShown(ToAdInfo adInfo) {
                events.add("shown");
            }

            @Override
            public void onAdClicked(ToAdInfo adInfo) {
                events.add("clicked");
            }

            @Override
            public void onAdDismissed(ToAdInfo adInfo) {
                events.add("dismissed");
            }

            @Override
            public void onAdCountdownFinished(ToAdInfo adInfo) {
                events.add("countdownFinished");
            }
        });
        try {
            // The exit splash page shows the GDT splash of its scene, which has no skip view of its
            // own: the page's countdown ends it.
            ActivityController<ToExitSplashAdActivity> page = Robolectric.buildActivity(ToExitSplashAdActivity.class);
            page.get().setTheme(android.support.v7.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
            page.setup();
            ShadowLooper.idleMainLooper(7, java.util.concurrent.TimeUnit.SECONDS);
            // The exact order is checked, and no "clicked" is expected since nothing taps the
            // page.
            assertEquals(Arrays.asList("request", "loaded", "shown", "countdownFinished", "dismissed"), events);
        } finally {
            // Clearing in finally also happens when the assertion fails.
            ToAdManager.getInstance().registerToSplashAdListener(null);
        }
    }

    @Test
    public void cashRewardObserverIsToldOfTheWithdrawPreloads() {
        // Same global-observer pattern as the splash test, cleared in finally.
        ToAdManager.getInstance().registerToPreloadCashRewardVideoListener(new ToPreloadCashRewardVideoListener() {
            @Override
            public void onRewardedVideoAdRequest(ToAdInfo adInfo) {
                events.add("request");
            }

            @Override
            public void onRewardedVideoAdLoaded(ToAdInfo adInfo) {
                events.add("loaded");
            }

            @Override
            public void onRewardedVideoAdFailed(ToAdError error, ToAdInfo adInfo) {
                events.add("failed " + error.getErrorCode());
            }
        });
        try {
            // The withdraw page's preload goes through the same manager, so the observer hears of
            // it.
            RewardVideoPreloader.preloadRewardVideo(activity);
            awaitEvent("loaded");
            // Exactly one request and one load: no failure and no second request.
            assertEquals(Arrays.asList("request", "loaded"), events);
        } finally {
            ToAdManager.getInstance().registerToPreloadCashRewardVideoListener(null);
        }
    }

    @Test
    public void configQueriesAnswerFromTheServersAdConfig() {
        // These values come from the ad config the SDK fetched at start; the scene has two
        // sources, in this order.
        List<ToAdConfigInfo> list = ToAdManager.getInstance().getToAdConfigList("YOUR_INFORMATION_AD_SCENE_ID");
        assertEquals(2, list.size());
        assertEquals(ToAdConfigInfo.AD_PLATFORM_TYPE_GDT, list.get(0).getPlatformType());
        assertEquals("7031862517302414", list.get(0).getPlatformAdId());
        assertEquals(ToAdConfigInfo.AD_PLATFORM_TYPE_AT, list.get(1).getPlatformType());
        assertEquals("b62f1c3b6a1e05", list.get(1).getPlatformAdId());

        assertEquals("b62f1c3b6a1e02", ToAdManager.getInstance().getTopOnAdId("YOUR_REWARD_VIDEO_AD_SCENE_ID"));
        assertEquals("945881201", ToAdManager.getInstance().getTtAdId("YOUR_REWARD_VIDEO_AD_SCENE_ID"));
        assertEquals("7031862517302414", ToAdManager.getInstance().getGdtAdId("YOUR_INFORMATION_AD_SCENE_ID"));
        // An unknown scene gives an empty list, not null.
        assertTrue(ToAdManager.getInstance().getToAdConfigList("no_source_scene").isEmpty());
    }

    @Test
    public void sceneWithoutAdSourceReportsNoConfigToEachKindOfListener() {
        ToAdParam param = new ToAdParam.Builder().adSceneId("no_source_scene").adScene("game").build();
        // Precondition of the test: the scene has no sources, whether the config returns null or
        // an empty list.
        assertTrue(AdSourceConfig.getInstance().getSources("no_source_scene") == null
                || AdSourceConfig.getInstance().getSources("no_source_scene").isEmpty());
        // Each listener overrides only its failure callback, the one this test expects.
        ToAdManager.getInstance().loadRewardVideoAd(activity, param, new ToRewardVideoListener() {
            @Override
            public void onRewardedVideoAdFailed(ToAdError error, ToAdInfo adInfo) {
                events.add("reward " + error.getErrorCode());
            }
        });
        ToAdManager.getInstance().loadInterstitialAd(activity, param, new ToInterstitialListener() {
            @Override
            public void onInterstitialAdFailed(ToAdError error, ToAdInfo adInfo) {
                events.add("interstitial " + error.getErrorCode());
            }
        });
        ToAdManager.getInstance().loadBannerAd(activity, param, new ToBannerAdListener() {
            @Override
            public void onBannerFailed(ToAdError error, ToAdInfo adInfo) {
                events.add("banner " + error.getErrorCode());
            }
        });
        ToAdManager.getInstance().loadNativeAd(activity, param, new ToNativeAdListener() {
            @Override
            public void onViewRender(ToNativeAdWrap nativeAdWrap, View adView) {
            }

            @Override
            public void onAdClicked(View adView) {
            }

            @Override
            public void onError(ToAdError adError) {
                events.add("native " + adError.getErrorCode());
            }
        });
        // The list is checked with no wait, so each of the four failures must come synchronously
        // inside its load call, in call order and with the same code.
        assertEquals(Arrays.asList("reward -9998", "interstitial -9998", "banner -9998", "native -9998"), events);
    }

    private void awaitEvent(final String event) {
        // Polls through TestSdk.await until a listener has recorded the given string.
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return events.contains(event);
            }
        });
    }

    private static void idle() {
        // Runs the tasks already queued on the main looper, without moving its clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void sleepAndIdle() {
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            // Restores the interrupt flag instead of dropping it, and still idles afterwards.
            Thread.currentThread().interrupt();
        }
        idle();
    }
}
