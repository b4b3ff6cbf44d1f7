/*
 * Drives the withdraw pages under Robolectric the way the game does, through AppActivity statics
 * and the intents each page starts. Each test resets TestSdk, starts StubServer on DEFAULT_PORT,
 * runs ToSdk.init and waits for a fresh login before building the game activity. Helpers act for
 * the game: they call AppActivity or WithdrawApi, then wait until the matching JavaScript callback
 * appears in Cocos2dxJavascriptJavaBridge.evaluatedStrings. That list is static and shared, so
 * helpers clear it after their own callback, and later counts see only what the tested action
 * produced. Lists are read by binding every adapter position and joining the visible texts with
 * "|", one string per row.
 */
package com.to.withdraw.activity.main;

import static com.to.test.TestSdk.awaitAdvancingClock;
import static com.to.test.TestSdk.awaitRounds;
import static com.to.test.TestSdk.awaitSize;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.to.base.activity.ToWebViewActivity;
import com.to.base.network2.HttpCallback2;
import com.to.base.network2.WithdrawApi;
import com.to.base.session.SessionManager;
import com.to.stub.server.StubServer;
import com.to.test.TestSdk;
import com.to.tosdk.ToSdk;
import com.to.tosdk.ToSdkConfig;
import com.to.withdraw.R;
import com.to.withdraw.ToWithdrawManager;
import com.to.withdraw.activity.ToWithdrawApplyDoneActivity;
import com.to.withdraw.activity.ToWithdrawRecordListActivity;
import com.to.withdraw.activity.main.coins.WithdrawCoinsFragment;
import com.to.withdraw.helper.WithdrawHelper;
import com.torrarix.csll.AppActivity;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * The withdraw home page and what hangs off it, opened as the game opens it
 * (AppActivity.showWithdrawPage), against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WithdrawPagesTest {

    /**
     * The game activity built in setUp; openPage takes the intent that showWithdrawPage started
     * from it.
     */
    private AppActivity game;

    @Before
    public void setUp() throws Exception {
        TestSdk.reset();
        StubServer.start(StubServer.DEFAULT_PORT);
        // The list is static, so callbacks from an earlier test would otherwise satisfy awaitJs or
        // count before this test acts.
        Cocos2dxJavascriptJavaBridge.evaluatedStrings.clear();
        // The session outlives a test; this test's device login issues a new token.
        final String oldToken = SessionManager.getInstance().getToken();
        ToSdk.init(RuntimeEnvironment.getApplication(), new ToSdkConfig.Builder().appKey("YOUR_APP_KEY").build());
        // The wait needs both the manager's init flag and a token that differs from oldToken. A
        // non-null check alone would end at once on the token the previous test left behind,
        // before this login had answered.
        awaitAdvancingClock(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                String token = SessionManager.getInstance().getToken();
                return ToWithdrawManager.mInitSuccess && token != null && !token.equals(oldToken);
            }
        });
        // setup() takes the game through create, start and resume, so it behaves as a running
        // activity when showWithdrawPage starts pages from it.
        game = Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        // Each setUp starts the server again on the same DEFAULT_PORT.
        StubServer.stop();
    }

    @Test
    public void pageShowsGoldCashAndTheServersTiersWithTheirRules() throws Exception {
        // 5000 gold covers only the 0.30 tier, which takes 3000 gold. The 5.00 tier takes 50000.
        giveGold(5000);
        ToWithdrawMainActivity page = openPage(5);

        assertEquals("5000", text(page, R.id.tv_mine_coins_count));
        // The assertions pin a rate of 10000 gold per yuan: 5000 gold reads as about 0.50, and
        // 3000 gold is the 0.30 tier.
        assertEquals("约0.50元", text(page, R.id.tv_mine_coins_about));
        // No award has been paid in this test, so the cash balance is zero.
        assertEquals("0.00元", text(page, R.id.tv_balance));
        // bindWeChat is not called here, so the unbound notice stays visible.
        assertEquals(View.VISIBLE, page.findViewById(R.id.tv_unbind_user).getVisibility());

        // Coins: both gold lists by the gold they take; a limited tier shows what is left.
        View coins = tierPage(page, ToWithdrawManager.INDEX_COINS);
        assertEquals(5, items(coins).size());
        assertEquals("0.30元|3000金币|剩1次", items(coins).get(0));
        assertEquals("5.00元|50000金币|剩1次", items(coins).get(1));
        // The third field is empty because shown() returns "" for a hidden tv_limits, so this tier
        // shows no remaining count.
        assertEquals("20.00元|200000金币|", items(coins).get(3));
        assertEquals("登录天数：已登录1天，需0天", text(coins, R.id.tv_current_condition));
        assertEquals("当前等级：5级，等级要求：0级", text(coins, R.id.tv_target_condition));
        // Cash: the tiers that draw on the cash balance, without gold.
        View cash = tierPage(page, ToWithdrawManager.INDEX_CASH);
        // The middle field is empty because the cash tier hides its gold amount.
        assertEquals("10.00元||剩1次", items(cash).get(0));
        assertEquals(2, items(cash).size());
    }

    @Test
    public void applyingAnAffordableTierCreatesTheOrderFollowedUntilPaid() throws Exception {
        bindWeChat();
        giveGold(5000);
        ToWithdrawMainActivity page = openPage(5);
        // No tier is chosen first, so the button applies the default selection. The 0.3 in the
        // awaited callback shows that this is the first tier, 3000 gold, which 5000 gold affords.
        click(tierPage(page, ToWithdrawManager.INDEX_COINS), R.id.btn_wd_now);
        awaitJs("window['ToSDK'].withdrawApplySuccessCB(0.3,0)");

        // getNextStartedActivity removes the intent it returns. The done page is then built from
        // that same intent, so the intent's extras reach it.
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(ToWithdrawApplyDoneActivity.class.getName(), next.getComponent().getClassName());
        final ToWithdrawApplyDoneActivity done = Robolectric.buildActivity(ToWithdrawApplyDoneActivity.class, next).setup().get();
        assertEquals("0.30元提现申请已提交", text(done, R.id.tv_apply_status));
        // The lines fill, then the order is queried until the server reports it paid.
        awaitAdvancingClock(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Full alpha on ll_done is taken as the end of its reveal, after which the success
                // time has been set.
                return done.findViewById(R.id.ll_done).getAlpha() == 1f;
            }
        });
        assertFalse(text(done, R.id.tv_wx_success_time).isEmpty());

        // Leaving the done page leaves the withdraw flow: the home page closes too.
        click(done, R.id.btn_continue_earn);
        // The finish of the home page is posted, so the main looper must run before isFinishing
        // can turn true.
        ShadowLooper.idleMainLooper();
        assertTrue(page.isFinishing());
    }

    @Test
    public void tiersBeyondTheUserShowTheNotEnoughDialogsWhoseButtonSendsTheGameToCheckIn() throws Exception {
        bindWeChat();
        // 60000 gold covers the 5.00 tier (50000) but not the 10.00 tier (100000). Each dialog
        // therefore comes from a different unmet condition.
        giveGold(60000);
        ToWithdrawMainActivity page = openPage(5);
        View coins = tierPage(page, ToWithdrawManager.INDEX_COINS);

        // 10.00 takes 100000 gold: not enough gold. A tap beside the card only closes it.
        choose(coins, 2);
        click(coins, R.id.btn_wd_now);
        DialogFragment balance = dialog(page, "ToWithdrawBalanceNotEnoughDialog");
        // ll_root is the area around the card. A click there dismisses the dialog without
        // finishing the page, as the next two checks show.
        click(balance.getView(), R.id.ll_root);
        ShadowLooper.idleMainLooper();
        // The dismissal is committed on the main looper, which the idle above has run.
        assertFalse(balance.isAdded());
        assertFalse(page.isFinishing());

        // 5.00 asks for 2 login days; the user has 1. Its button leaves for the check-in.
        choose(coins, 1);
        click(coins, R.id.btn_wd_now);
        DialogFragment active = dialog(page, "ToWithdrawActiveNotEnoughDialog");
        click(active.getView(), R.id.btn_earn_more);
        ShadowLooper.idleMainLooper();
        assertTrue(page.isFinishing());
        // Exactly one goCheckIn call is expected. Neither tier reached an apply, so no success
        // callback appears.
        assertEquals(1, count("window['ToSDK'].goCheckIn();"));
        assertEquals(0, count("window['ToSDK'].withdrawApplySuccessCB"));
    }

    @Test
    public void recordsListTheUsersOrdersNewestFirstAndStopAtTheEnd() throws Exception {
        // The page opens before any binding, gold or award, so the first record query finds no
        // orders.
        ToWithdrawMainActivity page = openPage(5);
        final ToWithdrawRecordListActivity empty = openRecords(page);
        awaitAdvancingClock(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return empty.findViewById(R.id.tv_no_records).getVisibility() == View.VISIBLE;
            }
        });

        bindWeChat();
        giveGold(5000);
        final List<String> award = new ArrayList<>();
        // The award of "10" credits the user's cash balance. The 10.00 shown below depends on it.
        WithdrawApi.doRedPacketAward(SessionManager.getInstance().getUserId(), "10", 1, recorder(award));
        awaitSize(award, 1);
        // readUser refreshes the stored user, so the page reopened next shows the new balance.
        readUser();
        page = openPage(5);
        assertEquals("10.00元", text(page, R.id.tv_balance));
        click(tierPage(page, ToWithdrawManager.INDEX_COINS), R.id.btn_wd_now);
        awaitJs("window['ToSDK'].withdrawApplySuccessCB(0.3,0)");
        // This consumes the done page's intent, so the getNextStartedActivity call inside
        // openRecords reads the record list's intent.
        assertEquals(ToWithdrawApplyDoneActivity.class.getName(),
                shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        click(tierPage(page, ToWithdrawManager.INDEX_CASH), R.id.btn_wd_now);
        // The cash tier is applied after the coin tier, so it is the newer order and must come
        // first in the list.
        awaitJs("window['ToSDK'].withdrawApplySuccessCB(10.0,0)");

        final ToWithdrawRecordListActivity records = openRecords(page);
        final RecyclerView list = records.findViewById(R.id.recycler_view);
        awaitAdvancingClock(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter().getItemCount() == 2;
            }
        });
        // More rounds run after the count reaches 2, and the count must still be 2. A repeated or
        // extra page load would add rows here.
        awaitRounds(50);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(View.GONE, records.findViewById(R.id.tv_no_records).getVisibility());
        // Position 0 holds the cash order, applied second, which shows the list is newest first.
        assertEquals("+10.00元|审核中", record(list, 0));
        assertEquals("+0.30元|审核中", record(list, 1));
    }

    @Test
    public void statementDialogOpensTheAgreementAndPrivacyPages() throws Exception {
        // statementConfig is filled asynchronously after init. Showing the dialog before that
        // would not test the links.
        awaitAdvancingClock(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return WithdrawHelper.statementConfig != null;
            }
        });
        // A bare FragmentActivity is enough as host, because showAppStatementIfNeeded only needs a
        // FragmentManager.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        assertTrue(WithdrawHelper.showAppStatementIfNeeded(host.getSupportFragmentManager()));
        DialogFragment statement = dialog(host, "ToAppStatementDialog");

        click(statement.getView(), R.id.tv_user_agreement);
        Intent agreement = shadowOf(host).getNextStartedActivity();
        assertEquals(ToWebViewActivity.class.getName(), agreement.getComponent().getClassName());
        // Only the path is checked, so the test does not depend on the base URL.
        assertTrue(agreement.getStringExtra("key_url").endsWith("/page/agreement"));
        assertEquals("用户协议", agreement.getStringExtra("key_title"));
        click(statement.getView(), R.id.tv_privacy_policy);
        Intent privacy = shadowOf(host).getNextStartedActivity();
        assertTrue(privacy.getStringExtra("key_url").endsWith("/page/privacy"));
        assertEquals("隐私政策", privacy.getStringExtra("key_title"));

        // Shown once only.
        click(statement.getView(), R.id.btn_agree);
        ShadowLooper.idleMainLooper();
        // After agreeing, a second call returns false and shows nothing.
        assertFalse(WithdrawHelper.showAppStatementIfNeeded(host.getSupportFragmentManager()));
    }

    // ---- the game's part and the pages

    private void giveGold(int gold) throws Exception {
        // The upload answers with an uploadDiamondSuccessCB call. The list is cleared after it, so
        // that call does not count toward anything the test checks later.
        AppActivity.uploadUserDiamond(gold);
        awaitJs("window['ToSDK'].uploadDiamondSuccessCB(");
        Cocos2dxJavascriptJavaBridge.evaluatedStrings.clear();
    }

    /**
     * The game reads the cash balance, which brings the stored user up to date with the server.
     */
    private void readUser() throws Exception {
        AppActivity.getCashBalance();
        awaitJs("window['ToSDK'].onGetCashBalanceSuccessCB(");
        // The balance callback is cleared as well, so only the test's own actions stay in the
        // list.
        Cocos2dxJavascriptJavaBridge.evaluatedStrings.clear();
    }

    /**
     * WeChat bound to the user on the server, as a finished WeChat login leaves it.
     */
    private void bindWeChat() throws Exception {
        final List<String> calls = new ArrayList<>();
        // The empty string and the fixed WeChat fields are arguments of the bind request. recorder
        // records "ok" or a failure line.
        WithdrawApi.bindUser(SessionManager.getInstance().getToken(), SessionManager.getInstance().getUserId(), "",
                "wx user", "open-1", "union-1", 1, recorder(calls));
        awaitSize(calls, 1);
        // "ok" means onSuccess ran; a failure would record its code and message instead.
        assertEquals("ok", calls.get(0));
        // The stored user is reloaded so pages opened afterwards see the binding.
        readUser();
    }

    private ToWithdrawMainActivity openPage(int rewardCount) throws Exception {
        // The intent is taken from the game activity because showWithdrawPage starts the page from
        // there.
        AppActivity.showWithdrawPage(rewardCount);
        Intent intent = shadowOf(game).getNextStartedActivity();
        assertEquals(ToWithdrawMainActivity.class.getName(), intent.getComponent().getClassName());
        final ToWithdrawMainActivity page = Robolectric.buildActivity(ToWithdrawMainActivity.class, intent).setup().get();
        // The page fills from server answers after create. The wait lasts until the coin count and
        // both tier lists have content, so callers can assert at once.
        awaitAdvancingClock(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !text(page, R.id.tv_mine_coins_count).isEmpty()
                        && items(tierPage(page, ToWithdrawManager.INDEX_COINS)).size() > 0
                        && items(tierPage(page, ToWithdrawManager.INDEX_CASH)).size() > 0;
            }
        });
        return page;
    }

    private ToWithdrawRecordListActivity openRecords(ToWithdrawMainActivity page) throws Exception {
        click(page, R.id.iv_more);
        // iv_more opens a PopupWindow, and tv_detail in its content starts the record list.
        PopupWindow more = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        more.getContentView().findViewById(R.id.tv_detail).performClick();
        Intent intent = shadowOf(page).getNextStartedActivity();
        assertEquals(ToWithdrawRecordListActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(ToWithdrawRecordListActivity.class, intent).setup().get();
    }

    private static View tierPage(ToWithdrawMainActivity page, int index) {
        for (Fragment f : page.getSupportFragmentManager().getFragments()) {
            // Tier pages are told apart by their "args_key_index" argument matched against
            // INDEX_COINS or INDEX_CASH. An AssertionError is thrown when no fragment matches.
            if (f instanceof WithdrawCoinsFragment && f.getArguments().getInt("args_key_index") == index) {
                return f.getView();
            }
        }
        throw new AssertionError("no page " + index);
    }

    /** Each tier as "money|gold|left". */
    private static List<String> items(View tierPage) {
        RecyclerView list = tierPage.findViewById(R.id.rv_coins);
        List<String> items = new ArrayList<>();
        // Rows are bound one by one from the adapter, not read from laid-out children. Positions
        // outside the visible area are included.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View item = bind(list, i);
            // The three fields always appear, so a hidden view shows as an empty field between the
            // bars.
            items.add(shown(item, R.id.tv_amount) + "|" + shown(item, R.id.tv_coins_amount) + "|" + shown(item, R.id.tv_limits));
        }
        return items;
    }

    private static String record(RecyclerView list, int position) {
        View item = bind(list, position);
        return shown(item, R.id.tv_cash_amount) + "|" + shown(item, R.id.tv_status);
    }

    @SuppressWarnings("unchecked")
    private static View bind(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        // Every position is bound into a new holder of view type 0 that is never attached to the
        // list. The adapter must therefore accept type 0 for every row.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, 0);
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    /** Picks a tier as a tap on it does. */
    private static void choose(View tierPage, int position) throws Exception {
        final RecyclerView list = tierPage.findViewById(R.id.rv_coins);
        // The wait lasts until every item has a laid-out child. Only then does
        // getChildAt(position) refer to the same item as the adapter position.
        awaitAdvancingClock(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getChildCount() == list.getAdapter().getItemCount();
            }
        });
        list.getChildAt(position).performClick();
    }

    private static DialogFragment dialog(FragmentActivity activity, String tag) {
        // DialogFragment.show commits its transaction asynchronously, so the looper must run
        // before the tag can be found.
        ShadowLooper.idleMainLooper();
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
        assertNotNull(tag, dialog);
        assertTrue(dialog.getDialog().isShowing());
        return dialog;
    }

    private static String shown(View root, int id) {
        TextView view = root.findViewById(id);
        // Views that are not VISIBLE read as "", so visibility shows up in the joined row strings.
        return view.getVisibility() == View.VISIBLE ? view.getText().toString() : "";
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    private static void click(View root, int id) {
        root.findViewById(id).performClick();
    }

    private static int count(String prefix) {
        int n = 0;
        // The loop holds the list's monitor, so writers that lock the same list cannot change it
        // during iteration.
        synchronized (Cocos2dxJavascriptJavaBridge.evaluatedStrings) {
            for (String s : Cocos2dxJavascriptJavaBridge.evaluatedStrings) {
                if (s.startsWith(prefix)) {
                    n++;
                }
            }
        }
        return n;
    }

    private static void awaitJs(final String prefix) throws Exception {
        awaitAdvancingClock(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // A prefix match lets "uploadDiamondSuccessCB(" match whatever arguments the call
                // carries.
                return count(prefix) > 0;
            }
        });
    }

    private static HttpCallback2<String> recorder(final List<String> calls) {
        return new HttpCallback2<String>() {
            @Override
            public void onSuccess(int code, String data) {
                // Each answer adds one entry, so awaitSize can wait on the count and assertions
                // can read the outcome.
                calls.add("ok");
            }

            @Override
            public void onFailure(int code, String msg) {
                calls.add("fail " + code + " " + msg);
            }
        };
    }
}
