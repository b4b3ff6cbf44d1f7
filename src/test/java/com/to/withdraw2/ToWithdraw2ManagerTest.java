/*
 * Drives ToWithdraw2Manager's public calls end to end against StubServer and checks what its
 * callbacks report and what its withdraw page shows. Callback recorders append plain strings to
 * the shared events list. Helpers then poll with awaitAdvancingClock until an expected string or
 * view state appears, which lets network replies and posted UI work finish while the Robolectric
 * main looper moves on. Server state is set up through direct WithdrawApi calls and, in nextDay,
 * changed by reflection on StubServer's private fields. setUp runs TestSdk.start before building
 * the host activity, and tearDown stops the server after each test.
 */
package com.to.withdraw2;

import static com.to.test.TestSdk.awaitAdvancingClock;
import static com.to.test.TestSdk.awaitSize;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.to.ad.ToAdInfo;
import com.to.ad.rewardvideo.ToRewardVideoAd2;
import com.to.base.common.ClickUtils;
import com.to.base.network2.HttpCallback2;
import com.to.base.network2.RedPacketAward;
import com.to.base.network2.WithdrawApi;
import com.to.base.session.SessionManager;
import com.to.stub.server.StubServer;
import com.to.test.TestSdk;
import com.to.withdraw.R;
import com.to.withdraw.ToUserInfo;
import com.to.withdraw.ToUserInfoCallback;
import com.to.withdraw.ToWithdrawManager;
import com.to.withdraw2.activity.main.ToWithdraw2MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

/**
 * The public calls of ToWithdraw2Manager against the stand-in server, with the SDK started as
 * ToSdk starts it (server settings, remote config, ads, device login).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ToWithdraw2ManagerTest {

    /**
     * Host activity for showCardReward and showWithdrawPage; openPage reads from its shadow the
     * intent the manager started.
     */
    private FragmentActivity activity;
    /**
     * Shared log written by BalanceRecorder, CardRecorder and openPage's callback. Checks compare
     * exact strings, so the text depends on Java's float toString: a balance of 0.1f is logged as
     * "card 0.1", never "card 0.10".
     */
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // Every manager call below needs the session TestSdk.start creates, with its user id and
        // token, so it runs before anything else.
        TestSdk.start();
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        StubServer.stop();
    }

    @Test
    public void balancesAndUserInfoAreTheServersOnes() {
        Result award = new Result();
        // Reads the card balance straight from the server so the manager's answer can be compared
        // with it, whatever earlier calls credited.
        WithdrawApi.awardCost(SessionManager.getInstance().getUserId(), award);
        await(award);
        // Parsed with ClickUtils.parseFloat, the same way the reported balance is parsed, so
        // "0.10" and "0.1" both become 0.1f and the string built for awaitEvent matches.
        float cardBalance = ClickUtils.parseFloat(RedPacketAward.parse(award.data).getBalance());

        ToWithdrawManager.getInstance().init("金币", 0, "", "", 0, 10000f);
        ToWithdraw2Manager.getInstance().getCardBalance(new BalanceRecorder("card"));
        awaitEvent("card " + cardBalance);
        ToWithdraw2Manager.getInstance().getRedPacketBalance(new BalanceRecorder("redPacket"));
        // Nothing in this test credits red packets, so a balance of 0.0 is expected.
        awaitEvent("redPacket 0.0");
        ToWithdraw2Manager.getInstance().getToUserInfo(new ToUserInfoCallback() {
            @Override
            public void onGetUserInfoSuccess(ToUserInfo info) {
                events.add("user " + info.getUserId() + " " + info.isBindingWX());
            }

            @Override
            public void onGetUserInfoFailed(String msg) {
                events.add("user failed " + msg);
            }
        });
        // This test binds no WeChat account, so the info must carry the session's user id with
        // isBindingWX false.
        awaitEvent("user " + SessionManager.getInstance().getUserId() + " false");
    }

    @Test
    public void cardRewardPlaysItsVideoThenCreditsAndReportsTheCard() {
        // The user already has a card balance, so the amount and the balance reported differ.
        Result award = new Result();
        WithdrawApi.awardCost(SessionManager.getInstance().getUserId(), award);
        await(award);
        // Kept so the credited amount can be checked against the balance increase below.
        float before = ClickUtils.parseFloat(RedPacketAward.parse(award.data).getBalance());

        ToWithdraw2Manager.getInstance().showCardReward(activity, new CardRecorder());
        // The reward dialog is expected to be showing as soon as showCardReward returns, before
        // any ad has loaded.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        awaitEvent("loaded");
        // Opening only after "loaded" ensures the tap finds a loaded video to play.
        tap(dialog.findViewById(R.id.iv_open));
        awaitEvent("closed");
        // A success entry reads "success <amount> <balance>", for example "success 0.1 0.3", which
        // splits into three parts with the amount at index 1 and the balance at index 2.
        String[] success = awaitEventStarting("success ").split(" ");
        float amount = Float.parseFloat(success[1]);
        float balance = Float.parseFloat(success[2]);
        assertTrue(amount > 0);
        // The reported balance must be the old one plus this reward: with before 0.2 and amount
        // 0.1, the balance must be 0.3.
        assertEquals(balance - before, amount, 0.001f);
        assertEquals(balance, SessionManager.getInstance().getCardBalance(), 0f);
        assertTrue(events.containsAll(Arrays.asList("shown", "playEnd", "reward")));
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.btn_continue_earn).getVisibility());
        // The callback is let go once the request and the video are both done.
        assertNull(ToWithdraw2Manager.sCardRewardCallback);
        ToWithdraw2Manager.getInstance().getCardBalance(new BalanceRecorder("card"));
        // The manager's card balance must now agree with the balance the reward reported.
        awaitEvent("card " + balance);
    }

    @Test
    public void cardRewardFailsAtOnceFromABalanceOf95() {
        // With a card balance of 95 the manager refuses before any network or ad work.
        SessionManager.getInstance().setBalance(95f);
        ToWithdraw2Manager.getInstance().showCardReward(activity, new CardRecorder());
        // Exactly one event, logged synchronously, and no dialog was ever shown.
        assertEquals("[failed card reward is not available]", events.toString());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void redPacketRewardIsCreditedAndReported() {
        // A local list rather than events, so the single callback can be read by index.
        final List<String> got = new ArrayList<>();
        ToWithdraw2Manager.getInstance().getRedPacketReward(new ToRedPacketRewardCallback() {
            @Override
            public void onRedPacketRewardSuccess(float amount, float balance) {
                got.add(amount + " " + balance);
            }

            @Override
            public void onRedPacketRewardFailed(String message) {
                got.add("failed " + message);
            }
        });
        await(got, 1);
        String[] parts = got.get(0).split(" ");
        float amount = Float.parseFloat(parts[0]);
        // The credited amount must fall within 0.1 to 0.8 inclusive.
        assertTrue(amount >= 0.1f && amount <= 0.8f);
        // Red packets start at zero in this test, so the balance after the first reward equals the
        // amount.
        assertEquals(amount, Float.parseFloat(parts[1]), 0.001f);
        ToWithdraw2Manager.getInstance().getRedPacketBalance(new BalanceRecorder("redPacket"));
        awaitEvent("redPacket " + amount);
    }

    @Test
    public void cardWeekSignsInOnceADayAndShowsTheAfterWeekViewAfterSevenDays() throws Exception {
        Activity page = openPage();
        // Index 0 is the card section; pageFragments waits until its week list is laid out.
        FragmentManager card = pageFragments(page, 0);
        final Fragment content = card.findFragmentById(R.id.fragment_content);
        RecyclerView week = content.getView().findViewById(R.id.recycler_view);
        // One row per day of the sign-in week.
        assertEquals(7, week.getAdapter().getItemCount());
        assertTrue(content.isVisible());
        // Until the week is finished, the content fragment is shown and the after-week fragment
        // stays hidden.
        assertFalse(card.findFragmentById(R.id.fragment_after_week).isVisible());
        TextView balanceText = card.findFragmentById(R.id.fragment_head).getView().findViewById(R.id.tv_balance);
        assertEquals("0.0元", balanceText.getText().toString());

        // Day one pays 0.10; the head shows the balance the server reports.
        tap(content.getView().findViewById(R.id.btn_check_in));
        awaitText(balanceText, "0.1元");
        // A second sign-in the same day is refused by the server and said.
        tap(content.getView().findViewById(R.id.btn_check_in));
        awaitToast("今日已签到");
        // The refused sign-in must leave the session's card balance at 0.1.
        assertEquals(0.1f, SessionManager.getInstance().getCardBalance(), 0.001f);

        // Running totals after days two to seven; the daily payouts are 0.2, 0.3, 0.4, 0.5, 0.6
        // and 1.0, so for example 0.6 + 0.4 = 1.0 after day four.
        String[] totals = {"0.3", "0.6", "1.0", "1.5", "2.1", "3.1"};
        // For each later day it waits until the previous day's row shows its taken mark, clears
        // the server's sign date and signs again. For day = 1 it waits on row 0 and then expects
        // "0.3元".
        for (int day = 1; day < 7; day++) {
            awaitSigned(week, day - 1);
            nextDay();
            tap(content.getView().findViewById(R.id.btn_check_in));
            awaitText(balanceText, totals[day - 1] + "元");
        }
        // After the seventh sign-in the content fragment is hidden asynchronously, so the test
        // polls for it before checking the after-week fragment.
        awaitAdvancingClock(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !content.isVisible();
            }
        });
        assertTrue(card.findFragmentById(R.id.fragment_after_week).isVisible());
    }

    @Test
    public void redPacketTierIsWithdrawnThroughItsDialogAndAShortOneIsRefused() {
        // A WeChat-bound user with at least 0.30 in red packets (tier r1).
        Result bind = new Result();
        // Binds the session's user to a WeChat identity directly on the server, which the page
        // needs before it lets the user withdraw.
        WithdrawApi.bindUser(SessionManager.getInstance().getToken(), SessionManager.getInstance().getUserId(),
                "", "w2", "openid_w2", "unionid_w2", 1, bind);
        await(bind);
        // Claims rewards until the balance reaches 0.3. Each round uses a new list, so await
        // counts only that round's callback.
        while (SessionManager.getInstance().getRedPacketBalance() < 0.3f) {
            final List<String> got = new ArrayList<>();
            ToWithdraw2Manager.getInstance().getRedPacketReward(new ToRedPacketRewardCallback() {
                @Override
                public void onRedPacketRewardSuccess(float amount, float balance) {
                    got.add("ok");
                }

                @Override
                public void onRedPacketRewardFailed(String message) {
                    got.add(message);
                }
            });
            await(got, 1);
        }
        final float before = SessionManager.getInstance().getRedPacketBalance();
        // The session learns of the binding with the user info.
        ToWithdraw2Manager.getInstance().getRedPacketBalance(new BalanceRecorder("redPacket"));
        awaitEvent("redPacket " + before);
        // The login state is checked after the user info was refreshed by the balance call.
        assertTrue(SessionManager.getInstance().isLoggedIn());

        Activity page = openPage();
        // Switches to the red-packet tab; idle lets the fragment switch run.
        page.findViewById(com.to.tosdk.R.id.tv_tab_red_packet).performClick();
        idle();
        FragmentManager redPacket = pageFragments(page, 1);
        final RecyclerView tiers = redPacket.findFragmentById(R.id.fragment_content).getView().findViewById(R.id.recycler_view);
        // Three tiers are listed: r1, r2 and r3.
        assertEquals(3, tiers.getAdapter().getItemCount());
        TextView balanceText = redPacket.findFragmentById(R.id.fragment_head).getView().findViewById(R.id.tv_balance);
        // The head shows the balance as Java prints the float, followed by the currency sign.
        assertEquals(before + "元", balanceText.getText().toString());

        // r3 (5.00) is more than the user has.
        tap(tiers.findViewHolderForAdapterPosition(2).itemView);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_wd_now));
        // The shortfall is reported at once with a toast, with no request made.
        assertEquals("红包余额不足", ShadowToast.getTextOfLatestToast());
        // Dismissed so that getLatestDialog below returns the new detail dialog.
        ShadowDialog.getLatestDialog().dismiss();

        tap(tiers.findViewHolderForAdapterPosition(0).itemView);
        Dialog detail = ShadowDialog.getLatestDialog();
        // The detail dialog shows the amount with two decimals, unlike the head.
        assertEquals("0.30元", ((TextView) detail.findViewById(R.id.tv_amount)).getText().toString());
        tap(detail.findViewById(R.id.btn_wd_now));
        // The expected balance uses the same float subtraction the callback is expected to report,
        // so both produce the same printed digits.
        awaitEvent("applied 0.3 " + (before - 0.3f));
        // The head shows the new balance rounded to two decimals and then printed as a float. For
        // example, before 0.35 gives 0.0499…, which is formatted as "0.05" and shown as "0.05元".
        awaitText(balanceText, ClickUtils.parseFloat(String.format(Locale.US, "%.2f", before - 0.3f)) + "元");
        // The list is fetched again: r1's order is under review.
        awaitAdvancingClock(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return tiers.findViewHolderForAdapterPosition(0) != null
                        && ((ImageView) tiers.findViewHolderForAdapterPosition(0).itemView
                        .findViewById(R.id.iv_status)).getDrawable() != null;
            }
        });

        page.findViewById(R.id.iv_back).performClick();
        // Leaving the page must end with the closed callback as the last event.
        assertEquals("closed", events.get(events.size() - 1));
    }

    // ---- helpers

    private Activity openPage() {
        // The manager only starts an intent; Robolectric does not launch it, so the page is built
        // from the captured intent below.
        ToWithdraw2Manager.getInstance().showWithdrawPage(activity, 0, new ToWithdraw2Callback() {
            @Override
            public void onWithdrawApplySuccess(float amount, float balance) {
                events.add("applied " + amount + " " + balance);
            }

            @Override
            public void onWithdrawApplyFailed(String message) {
                events.add("apply failed " + message);
            }

            @Override
            public void onWithdrawPageClosed() {
                events.add("closed");
            }
        });
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // The started intent must target the withdraw main activity.
        assertEquals(ToWithdraw2MainActivity.class.getName(), intent.getComponent().getClassName());
        Activity page = Robolectric.buildActivity(ToWithdraw2MainActivity.class, intent).setup().get();
        // Lets the page's first posted work run before the test reads its fragments.
        idle();
        return page;
    }

    /** The fragments of a section (0 card, 1 red packet), once its lists have come in. */
    private FragmentManager pageFragments(Activity page, int index) {
        // Sections are taken by position in the activity's fragment list. The poll waits until the
        // section's list has items and row 0 has a view holder, so later lookups by position do
        // not return null.
        final Fragment section = ((FragmentActivity) page).getSupportFragmentManager().getFragments().get(index);
        awaitAdvancingClock(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                RecyclerView list = section.getChildFragmentManager().findFragmentById(R.id.fragment_content)
                        .getView().findViewById(R.id.recycler_view);
                return list.getAdapter().getItemCount() > 0 && list.findViewHolderForAdapterPosition(0) != null;
            }
        });
        return section.getChildFragmentManager();
    }

    /** The stand-in server's day moves on: today's card sign-in is forgotten. */
    @SuppressWarnings("unchecked")
    private static void nextDay() throws Exception {
        // Reads the static running server and its users map, then overwrites each user's
        // cardSignDate so the server no longer counts today's sign-in. Any renamed field makes
        // this throw NoSuchFieldException.
        Field running = StubServer.class.getDeclaredField("running");
        running.setAccessible(true);
        Field users = StubServer.class.getDeclaredField("users");
        users.setAccessible(true);
        for (Object user : ((Map<String, Object>) users.get(running.get(null))).values()) {
            Field date = user.getClass().getDeclaredField("cardSignDate");
            date.setAccessible(true);
            date.set(user, "");
        }
    }

    /** The week has been fetched again with the given day (0-based) marked as taken. */
    private static void awaitSigned(final RecyclerView week, final int day) {
        // Only rows that have a view holder and show the status icon count as taken, so this also
        // waits for the week to be fetched again and redrawn.
        awaitAdvancingClock(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                RecyclerView.ViewHolder holder = week.findViewHolderForAdapterPosition(day);
                return holder != null && holder.itemView.findViewById(R.id.iv_status).getVisibility() == View.VISIBLE;
            }
        });
    }

    private void tap(View view) {
        // Taps closer than ClickUtils' fast-click window are dropped.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        view.performClick();
        idle();
    }

    private static void idle() {
        // Runs main-looper tasks due within the next 100 ms of looper time.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
    }

    private void awaitEvent(final String event) {
        awaitAdvancingClock(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return events.contains(event);
            }
        });
        // On timeout the message shows all events and the latest toast, which often carries the
        // server's error text.
        assertTrue(events + " " + ShadowToast.getTextOfLatestToast(), events.contains(event));
    }

    private String awaitEventStarting(final String prefix) {
        // A one-slot array lets the anonymous Callable hand back the match; the last matching
        // event wins.
        final String[] found = new String[1];
        awaitAdvancingClock(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                for (String event : events) {
                    if (event.startsWith(prefix)) {
                        found[0] = event;
                    }
                }
                return found[0] != null;
            }
        });
        assertNotNull(events.toString(), found[0]);
        return found[0];
    }

    private static void awaitText(final TextView view, final String text) {
        awaitAdvancingClock(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(view.getText().toString());
            }
        });
        assertEquals(text, view.getText().toString());
    }

    private static void awaitToast(final String text) {
        awaitAdvancingClock(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }

    private static void await(Result result) {
        await(result.calls, 1);
        // Fails unless the first call was a success; on failure the message is "code msg" from
        // onFailure.
        assertEquals(result.data, "ok", result.calls.get(0));
    }

    private static void await(final List<?> calls, final int count) {
        awaitSize(calls, count);
        // Checks the exact count after waiting, so an extra callback also fails the test.
        assertEquals(count, calls.size());
    }

    /**
     * Records each HTTP callback as "ok" or "fail" together with its data, so await can wait on
     * the calls list.
     */
    private static class Result implements HttpCallback2<String> {
        final List<String> calls = new ArrayList<>();
        String data;

        @Override
        public void onSuccess(int code, String data) {
            calls.add("ok");
            this.data = data;
        }

        @Override
        public void onFailure(int code, String msg) {
            calls.add("fail");
            this.data = code + " " + msg;
        }
    }

    /**
     * Logs "<name> <amount>" or "<name> failed <message>" into events, with the name telling the
     * card and red-packet balances apart.
     */
    private class BalanceRecorder implements ToBalanceCallback {
        final String name;

        BalanceRecorder(String name) {
            this.name = name;
        }

        @Override
        public void onGetBalanceSuccess(float amount) {
            events.add(name + " " + amount);
        }

        @Override
        public void onGetBalanceFailed(String message) {
            events.add(name + " failed " + message);
        }
    }

    /**
     * Logs each reward and ad callback as a short word, so tests can wait on the ad's progress and
     * then on the result.
     */
    private class CardRecorder extends ToCardRewardCallback {
        @Override
        public void onCardRewardSuccess(float amount, float balance) {
            events.add("success " + amount + " " + balance);
        }

        @Override
        public void onCardRewardFailed(String message) {
            events.add("failed " + message);
        }

        @Override
        public void onRewardedVideoAdLoaded(ToRewardVideoAd2 ad, ToAdInfo info, boolean isCache) {
            events.add("loaded");
        }

        @Override
        public void onRewardedVideoAdShown(ToAdInfo info) {
            events.add("shown");
        }

        @Override
        public void onRewardedVideoAdPlayEnd(ToAdInfo info) {
            events.add("playEnd");
        }

        @Override
        public void onRewardedVideoAdReward(ToAdInfo info) {
            events.add("reward");
        }

        @Override
        public void onRewardedVideoAdClosed(ToAdInfo info) {
            events.add("closed");
        }
    }
}
