/*
 * Calls the ad jobs that the game reaches through AppActivity's static methods, then checks the
 * game frame and the strings sent to the Cocos2d-x bridge. setUp clears AppActivity's static ad
 * slots, builds the activity and takes the first child of the content view as the frame that ads
 * are added to. It then clears the engine log, so each test sees only the strings its own calls
 * produced. Loads finish asynchronously, so helpers poll with TestSdk.await for a frame child, a
 * dialog count or an engine string count.
 */
package com.torrarix.csll;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;

import com.to.ad.banner.ToBannerAd;
import com.to.stub.server.StubServer;
import com.to.test.TestSdk;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.Callable;

/** The ad jobs as the game calls them on AppActivity: what the engine receives and what shows in the game's frame. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppActivityAdJobsTest {

    /**
     * The game's top-level view; the frame already holds one child before any ad is added, so ads
     * are looked for from index 1.
     */
    private ViewGroup frame;

    @Before
    public void setUp() throws Exception {
        TestSdk.start();
        // A new process starts with no ad kept in AppActivity's static slots.
        for (String slot : new String[]{"mToBannerAd", "mToNativeAdWrap", "mToNativeStyleFourAdWarp", "threeToNativeAdWrap"}) {
            Field f = AppActivity.class.getDeclaredField(slot);
            f.setAccessible(true);
            f.set(null, null);
        }
        AppActivity game = Robolectric.buildActivity(AppActivity.class).setup().get();
        frame = (ViewGroup) ((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0);
        ShadowLooper.idleMainLooper();
        // Cleared after startup has run, so anything the engine got while starting is not counted.
        Cocos2dxJavascriptJavaBridge.evaluatedStrings.clear();
    }

    @After
    public void tearDown() {
        StubServer.stop();
    }

    @Test
    public void bannerShowsInTheFrameHidesAndShowsAgainWithoutNewLoad() {
        AppActivity.createBannerAd("");
        View banner = awaitChild(1);
        assertTrue(banner.isShown());

        AppActivity.hideBannerAd("");
        assertFalse(banner.isShown());
        // A second create reuses the kept banner: the same view shows again, the frame still has
        // two children, and the engine receives nothing.
        AppActivity.createBannerAd("");
        ShadowLooper.idleMainLooper();
        assertTrue(banner.isShown());
        assertEquals(2, frame.getChildCount());
        assertEquals(new ArrayList<String>(), Cocos2dxJavascriptJavaBridge.evaluatedStrings);
    }

    @Test
    public void bannerCallsFromTheGameThreadAndADestroyAfterARefreshReachTheFrame() throws Exception {
        AppActivity.createBannerAd("");
        final ViewGroup container = (ViewGroup) awaitChild(1);
        final View first = container.getChildAt(0);
        // A tap reloads the banner in place of the first view.
        ((ViewGroup) first).getChildAt(0).performClick();
        TestSdk.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return container.getChildCount() == 1 && container.getChildAt(0) != first;
            }
        });
        Field slot = AppActivity.class.getDeclaredField("mToBannerAd");
        slot.setAccessible(true);
        // The banner object is read from AppActivity's static slot, so it can be destroyed from
        // the other thread.
        final ToBannerAd banner = (ToBannerAd) slot.get(null);
        final Throwable[] thrown = new Throwable[1];
        // The game calls from its GL thread; a destroy may come from any thread.
        Thread game = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    AppActivity.hideBannerAd("");
                    banner.destroy();
                } catch (Throwable t) {
                    thrown[0] = t;
                }
            }
        });
        game.start();
        game.join();
        // Work the game thread posted to the main thread runs only when the main looper idles,
        // after join.
        ShadowLooper.idleMainLooper();
        assertNull(String.valueOf(thrown[0]), thrown[0]);
        assertEquals(View.INVISIBLE, container.getVisibility());
        // Hiding leaves the container invisible, and the destroy then detaches it from the frame.
        assertNull(container.getParent());
    }

    @Test
    public void interstitialsLoadAndShowFullScreenUntilClosedAndTellTheGameNothing() {
        AppActivity.createInterstitialAd();
        awaitDialogs(1);
        AppActivity.createInterstitialImgAd();
        awaitDialogs(2);
        ShadowLooper.idleMainLooper();
        // After idling, every interstitial dialog must be closed on its own, with no engine string
        // sent.
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            assertFalse(shown.isShowing());
        }
        assertEquals(new ArrayList<String>(), Cocos2dxJavascriptJavaBridge.evaluatedStrings);
    }

    @Test
    public void rewardVideoPlaysOnceAtATimeAndTellsTheGameOnCloseThatItWasWatched() {
        AppActivity.createRewardedVideoAd();
        // The second call arrives while the first video is still pending and is expected to
        // produce no second dialog or engine string.
        AppActivity.createRewardedVideoAd();
        awaitEngine(1);
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        AppActivity.createRewardedVideoAd();
        awaitEngine(2);
        assertEquals(2, ShadowDialog.getShownDialogs().size());
        String watched = "window['ToSDK'].rewardedVideoAdCB('true');";
        // Only completed plays tell the game, each with the same watched message.
        assertEquals(Arrays.asList(watched, watched), Cocos2dxJavascriptJavaBridge.evaluatedStrings);
    }

    @Test
    public void streamAdsOfRenderTypes3And4And2RenderIntoTheFrameAndTheHideCallsRemoveThem() {
        AppActivity.createInformationStreamVideo();
        // Index 1 works again for each stream ad because the hide call before it removed the
        // previous one.
        View type3 = awaitChild(1);
        assertTrue(type3.isShown());
        AppActivity.hideInformationStreamVideo();
        ShadowLooper.idleMainLooper();
        assertNull(type3.getParent());

        AppActivity.createInformationStreamVideoStyleFour();
        View type4 = awaitChild(1);
        assertTrue(type4.isShown());
        AppActivity.hideInformationStreamVideoStyleFour();
        ShadowLooper.idleMainLooper();
        assertNull(type4.getParent());

        // The 3 s ad has no hide call; it covers the whole frame.
        AppActivity.createThreeSecInformationStreamVideo();
        View type2 = awaitChild(1);
        assertTrue(type2.isShown());
        // This ad fills the frame's full height.
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, type2.getLayoutParams().height);
        assertEquals(new ArrayList<String>(), Cocos2dxJavascriptJavaBridge.evaluatedStrings);
    }

    private View awaitChild(final int index) {
        TestSdk.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Waits until the frame has a child at the given index, meaning the ad's view was
                // added.
                return frame.getChildCount() > index;
            }
        });
        return frame.getChildAt(index);
    }

    private static void awaitDialogs(final int count) {
        TestSdk.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Counts every dialog shown so far, including closed ones.
                return ShadowDialog.getShownDialogs().size() >= count;
            }
        });
    }

    private static void awaitEngine(final int count) {
        TestSdk.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return Cocos2dxJavascriptJavaBridge.evaluatedStrings.size() >= count;
            }
        });
    }
}
