/*
 * Tests the lottery page opened the way the game opens it, through AppActivity.showLotteryPage,
 * with TestSdk.start and a built AppActivity prepared in setUp. Each test reaches the page through
 * openPage, which catches the intent the game starts and builds the activity from it. Tests read
 * and change server state directly through WithdrawApi calls that api turns into JSONObjects.
 * While waiting, await and settle pump the main looper, and gold is read back through the game's
 * JavaScript bridge.
 */
package com.to.withdraw.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.to.ad.rewardvideo.ToRewardVideoAd2;
import com.to.base.activity.ToWebViewActivity;
import com.to.base.network2.HttpCallback2;
import com.to.base.network2.WithdrawApi;
import com.to.stub.server.StubServer;
import com.to.test.TestSdk;
import com.to.withdraw.R;
import com.to.withdraw.dialog.ToLotteryPrizeDialog;
import com.torrarix.csll.AppActivity;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

/**
 * The lottery page as the game opens it (AppActivity.showLotteryPage), against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ToLotteryActivityTest {

    /**
     * Passed to every WithdrawApi call here, so draws made through api and draws made by the page
     * count against the same lottery.
     */
    private static final String ACTIVITY_ID = "lt20240601";
    /**
     * Kept so openPage can read the intents this game activity starts.
     */
    private AppActivity game;

    @Before
    public void setUp() throws Exception {
        // Runs before the game activity is built, so the SDK is already started when AppActivity
        // is created.
        TestSdk.start();
        game = Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        // Stops the server after each test so the next test starts a new one.
        StubServer.stop();
    }

    @Test
    public void pageShowsTheActivityHeaderThePrizesTheDrawsLeftAndTheWinners() throws Exception {
        // One draw before the page opens, so the winners list has an entry and the reply's
        // leftCount is the non-video count the page should show.
        JSONObject won = api(cb -> WithdrawApi.drawPrize(ACTIVITY_ID, false, cb));
        ToLotteryActivity page = openPage();
        // The winners carousel fills after the page opens, so the test waits for its first child
        // before checking anything.
        await(() -> ((ViewGroup) page.findViewById(R.id.carousel_view)).getChildCount() > 0);

        assertEquals("本活动最终解释权归活动主办方所有", text(page, R.id.tv_rights_reserved));
        List<String> sectors = new ArrayList<>();
        // The six sector layouts in wheel order; the expected list below follows the same order.
        for (int id : new int[]{R.id.ll_sector_1, R.id.ll_sector_2, R.id.ll_sector_3, R.id.ll_sector_4, R.id.ll_sector_5, R.id.ll_sector_6}) {
            sectors.add(text(page.findViewById(id), R.id.tv_name));
        }
        assertEquals(Arrays.asList("100金币", "手机碎片", "500金币", "再来一次", "1000金币", "谢谢参与"), sectors);
        assertEquals("x100", text(page.findViewById(R.id.ll_sector_1), R.id.tv_amount));
        // The server's pictures: the head banner, the prize to collect and the prizes' icons.
        View root = page.getWindow().getDecorView();
        // Pictures load after the page is shown, so the test waits until the bitmaps have the
        // server's widths (360, 160 and 96); width gives 0 until a BitmapDrawable is set.
        await(() -> width(root, R.id.iv_head_pic) == 360 && width(root, R.id.iv_prize_pic) == 160
            && width(root.findViewById(R.id.ll_sector_1), R.id.iv_sector) == 96);
        // The draws left today: free ones and extra chances, plus the five video draws.
        assertEquals("今日剩余" + (won.getInt("leftCount") + 5) + "次", text(page, R.id.tv_left_times));
        assertEquals("开始抽奖", text(page, R.id.tv_start));
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_carousel).getVisibility());
        // The newest winner is child 0, so its text ends with the prize drawn above.
        assertTrue(text(((ViewGroup) page.findViewById(R.id.carousel_view)).getChildAt(0), R.id.tv_content)
            .endsWith("抽中了 " + won.getJSONObject("prize").getString("name")));
    }

    @Test
    public void freeDrawSpinsToTheDrawnPrizeAndAppliesItAndNoDrawLeftIsSaid() throws Exception {
        ToLotteryActivity page = openPage();
        float goldBefore = gold();
        // click first lets one second pass, so the page does not drop the tap as too fast.
        click(page.startButton);
        // Ten seconds of main-looper time let the spin animation finish and the prize dialog open.
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        ToLotteryPrizeDialog dialog = await(() -> (ToLotteryPrizeDialog) page.getSupportFragmentManager()
            .findFragmentByTag("ToLotteryPrizeDialog"));

        // The prize the server drew is the newest winner; the wheel stopped on it and the dialog names it.
        JSONObject drawn = api(cb -> WithdrawApi.fetchWinners(ACTIVITY_ID, cb)).getJSONArray("list").getJSONObject(0);
        // Finds the drawn prize's sector by name; if no name matches, get throws once index runs
        // past the list.
        int index = 0;
        while (!page.prizes.get(index).getName().equals(drawn.getString("prizeName"))) {
            index++;
        }
        // Six sectors make 60 degrees each, so the wheel's rotation mod 360 is index × 60; for
        // example, index 2 stops at 120.
        assertEquals(index * 60f, page.findViewById(R.id.cl_turntable).getRotation() % 360f, 0.01f);
        String id = page.prizes.get(index).getId();
        int amount = page.prizes.get(index).getAmount();
        // A "thanks" prize shows a fixed text; any other prize shows its name followed by " x" and
        // its amount.
        assertEquals("thanks".equals(id) ? "谢谢参与" : "恭喜获得" + drawn.getString("prizeName") + " x" + amount,
            text(dialog.getView(), R.id.tv_prize_content));
        // Only ids starting with "g" add gold, e.g. a "g" prize with amount 100 raises the balance
        // by 100; any other prize leaves it unchanged.
        assertEquals(goldBefore + (id.startsWith("g") ? amount : 0), gold(), 0.01f);
        // A "frag" prize adds one piece toward the ten needed; any other prize leaves the progress
        // at 0.
        await(() -> text(page, R.id.tv_prize_progress).equals("收集进度：" + ("frag".equals(id) ? 1 : 0) + "/10"));

        // Every draw of the day used up, a tap is refused with the server's word.
        while (tryDraw(false) || tryDraw(true)) {
            // draws on
        }
        // A fresh page reads the used-up counts from the server, because the draws just made
        // bypassed the first page.
        ToLotteryActivity again = openPage();
        assertEquals("今日剩余0次", text(again, R.id.tv_left_times));
        assertEquals("明日再来", text(again, R.id.tv_start));
        click(again.startButton);
        // The refusal only shows as a toast, so the wheel must stay still.
        await(() -> "抽奖次数已用完".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(again.turnTableView.isSpinning());
    }

    @Test
    public void extraDrawPlaysTheRewardVideoThenDraws() throws Exception {
        // Draws without video until the server refuses, so only video draws are left.
        while (tryDraw(false)) {
            // the free draws and extra chances are used up
        }
        ToLotteryActivity page = openPage();
        assertEquals("看视频抽奖", text(page, R.id.tv_start));
        // The page loads its reward video on its own; await returns it once the field is set.
        ToRewardVideoAd2 video = await(() -> page.rewardVideoAd);
        // All five video draws are still unused at this point.
        assertEquals(5, api(cb -> WithdrawApi.fetchLotteryStatus(ACTIVITY_ID, cb)).getInt("videoLeftCount"));

        click(page.startButton);
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        assertNotNull(await(() -> page.getSupportFragmentManager().findFragmentByTag("ToLotteryPrizeDialog")));
        // The video draw used exactly one of the five.
        assertEquals(4, api(cb -> WithdrawApi.fetchLotteryStatus(ACTIVITY_ID, cb)).getInt("videoLeftCount"));
        // The video shown is used up: the next extra draw needs a new one.
        assertNotSame(video, page.rewardVideoAd);
    }

    @Test
    public void checkInOnTodaysDayMarksItAndGivesItsPrizeOnceADay() throws Exception {
        ToLotteryActivity page = openPage();
        ToLotteryCheckInFragment checkIn = (ToLotteryCheckInFragment) page.getSupportFragmentManager()
            .findFragmentById(R.id.lay_lottery_check_in);
        // Check-in state arrives from the server after the page opens, so the test waits until the
        // fragment holds it.
        await(() -> checkIn.checkInInfo);
        float goldBefore = gold();
        // Day icons are compared as ColorDrawable colors against the same resource read through
        // color(int).
        assertEquals(color(R.drawable.to_lt_img_checkin_none), color(checkIn.dayIcons.get(0)));

        checkIn.checkInButton.performClick();
        ToLotteryPrizeDialog dialog = await(() -> (ToLotteryPrizeDialog) page.getSupportFragmentManager()
            .findFragmentByTag("ToLotteryPrizeDialog"));
        assertEquals("恭喜获得100金币 x100", text(dialog.getView(), R.id.tv_prize_content));
        await(() -> color(checkIn.dayIcons.get(0)) == color(R.drawable.to_lt_img_checkin_done));
        assertEquals(goldBefore + 100, gold(), 0.01f);
        // Added by code, its view made again (as back from the back stack) shows the state in its own day views.
        ToLotteryCheckInFragment added = new ToLotteryCheckInFragment();
        // Add, detach, then attach makes the fragment build its view again, the same path as a
        // return from the back stack.
        page.getSupportFragmentManager().beginTransaction().add(android.R.id.content, added).commitNow();
        page.getSupportFragmentManager().beginTransaction().detach(added).commitNow();
        page.getSupportFragmentManager().beginTransaction().attach(added).commitNow();
        // The rebuilt view must show day 1 as done from the fragment's own state.
        await(() -> color((ImageView) added.getView().findViewById(R.id.iv_day_1)) == color(R.drawable.to_lt_img_checkin_done));

        // A second tap on the same day must not check in the next day.
        checkIn.checkInButton.performClick();
        // Nothing on screen changes after this refusal, so the test just lets pending requests
        // finish.
        settle();
        // Day 2 stays unmarked on the page and on the server, and gold stays at the single reward.
        assertEquals(color(R.drawable.to_lt_img_checkin_none), color(checkIn.dayIcons.get(1)));
        assertFalse(api(cb -> WithdrawApi.fetchCheckInConfig(ACTIVITY_ID, cb)).getJSONArray("days")
            .getJSONObject(1).getBoolean("checked"));
        assertEquals(goldBefore + 100, gold(), 0.01f);
    }

    @Test
    public void ruleLinkOpensInTheWebPage() throws Exception {
        ToLotteryActivity page = openPage();
        assertEquals("活动规则", ((TextView) page.findViewById(R.id.iv_rule)).getText().toString());
        click(page.findViewById(R.id.iv_rule));
        Intent web = shadowOf(page).getNextStartedActivity();
        assertEquals(ToWebViewActivity.class.getName(), web.getComponent().getClassName());
        // The URL comes from the page's config, and the checks below show it points at the local
        // server's rules path.
        assertEquals(page.getConfig().getRuleUrl(), web.getStringExtra("key_url"));
        assertTrue(web.getStringExtra("key_url").startsWith("http://127.0.0.1:"));
        assertTrue(web.getStringExtra("key_url").endsWith("/page/lottery-rules"));
    }

    // ---- helpers

    private ToLotteryActivity openPage() throws Exception {
        AppActivity.showLotteryPage();
        // Each getNextStartedActivity call consumes one intent, so the loop skips other started
        // activities until the lottery page's intent appears.
        Intent intent = await(() -> {
            Intent started = shadowOf(game).getNextStartedActivity();
            return started != null && started.getComponent() != null
                && ToLotteryActivity.class.getName().equals(started.getComponent().getClassName()) ? started : null;
        });
        // Built from the caught intent, so the page gets the extras the game put in it.
        ToLotteryActivity page = Robolectric.buildActivity(ToLotteryActivity.class, intent).setup().get();
        // The page is ready only once its lottery data and prize list are loaded and the progress
        // text has been filled in.
        await(() -> page.lotteryData != null && page.prizes != null && !text(page, R.id.tv_prize_progress).isEmpty());
        return page;
    }

    /** A tap a second after the one before (the page ignores taps within half a second). */
    private static void click(View view) {
        // Advances the main looper by one second, past the page's half-second guard against
        // repeated taps.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // performClick returns true only when a click listener ran, so a tap with no listener
        // fails here.
        assertTrue(view.performClick());
    }

    private static String text(Activity page, int id) {
        return text(page.getWindow().getDecorView(), id);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static int width(View root, int id) {
        Drawable picture = ((ImageView) root.findViewById(id)).getDrawable();
        // instanceof is false for null, so an empty ImageView also gives 0.
        return picture instanceof BitmapDrawable ? ((BitmapDrawable) picture).getBitmap().getWidth() : 0;
    }

    private static int color(int drawableRes) {
        // Reads the drawable resource id as a color, matching how the day icons are compared.
        return RuntimeEnvironment.getApplication().getColor(drawableRes);
    }

    private static int color(ImageView view) {
        // Throws ClassCastException if the icon is not a ColorDrawable.
        return ((ColorDrawable) view.getDrawable()).getColor();
    }

    /** The gold the game reads (getUserDiamond). */
    private static float gold() throws Exception {
        // Cleared so that the first string evaluated after the call is this call's reply.
        Cocos2dxJavascriptJavaBridge.evaluatedStrings.clear();
        AppActivity.getUserDiamond("lottery");
        String js = await(() -> Cocos2dxJavascriptJavaBridge.evaluatedStrings.isEmpty()
            ? null : Cocos2dxJavascriptJavaBridge.evaluatedStrings.get(0));
        // Takes the number between "CB(" and the first comma; for example, "…CB(1250.5,…" gives
        // 1250.5.
        return Float.parseFloat(js.substring(js.indexOf("CB(") + 3, js.indexOf(',')));
    }

    private static boolean tryDraw(boolean rewardVideo) throws Exception {
        // api maps any failure to a "failed" key, so a refused draw returns false.
        return !api(cb -> WithdrawApi.drawPrize(ACTIVITY_ID, rewardVideo, cb)).has("failed");
    }

    interface Call {
        void run(HttpCallback2<String> cb);
    }

    private static JSONObject api(Call call) throws Exception {
        // A one-element array lets the anonymous callback store the reply.
        final String[] reply = new String[1];
        call.run(new HttpCallback2<String>() {
            @Override
            public void onSuccess(int code, String data) {
                reply[0] = data;
            }

            @Override
            public void onFailure(int code, String msg) {
                // A failure becomes JSON carrying the code, so callers can test has("failed").
                reply[0] = "{\"failed\":" + code + "}";
            }
        });
        // Waits for either callback; if neither comes within about ten seconds, await throws.
        return new JSONObject(await(() -> reply[0]));
    }

    /** Lets requests in flight answer (nothing to watch when a refusal changes nothing). */
    private static void settle() throws Exception {
        // Twenty rounds of 20 ms give requests about 400 ms to answer, with the main looper
        // drained after each round.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
    }

    /** Runs the main looper until the value is there (true or non-null), for at most 10 s. */
    private static <T> T await(Callable<T> value) throws Exception {
        for (int i = 0; i < 1000; i++) {
            ShadowLooper.idleMainLooper();
            T v = value.call();
            // Boolean.FALSE counts as not there yet, so a Callable<Boolean> waits for true while
            // any other type waits for non-null.
            if (v != null && !Boolean.FALSE.equals(v)) {
                return v;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("timed out");
    }
}
