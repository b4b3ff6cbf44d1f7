/*
 * Drives the withdraw module through AppActivity's static entry points, as the game does, and
 * checks the JavaScript strings the engine bridge records in
 * Cocos2dxJavascriptJavaBridge.evaluatedStrings. Each test begins logged in as a new device user
 * via TestSdk.start, and tearDown stops the server and closes any dialog left open. Most SDK
 * answers arrive through the looper. The helpers (js, latestDialog, awaitStored, awaitActive)
 * therefore poll with awaitAdvancingClock, which advances Robolectric's clock 20 ms a round.
 * WeChat login is fed in through the WeChat SDK's own channel, and the server's answers are read
 * back from the game strings and the server's "dot" log.
 */
package com.to.withdraw;

import static com.to.test.TestSdk.awaitAdvancingClock;
import static com.to.test.TestSdk.awaitRounds;
import static com.to.test.TestSdk.awaitSize;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.TextView;

import com.belvaren.tpxiucai.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.to.base.config.WxConfig;
import com.to.base.network2.HttpCallback2;
import com.to.base.network2.WithdrawApi;
import com.to.base.session.SessionManager;
import com.to.stub.server.StubServer;
import com.to.test.TestSdk;
import com.to.withdraw.activity.ToWithdrawLoginActivity;
import com.to.withdraw.dialog.ToCashBalanceDialog;
import com.to.withdraw.dialog.WithdrawFresherRewardDialog;
import com.to.withdraw.dialog.WithdrawRewardReceiveDialog;
import com.to.withdraw.dialog.WithdrawRewardResultDialog;
import com.to.withdraw.helper.WithdrawHelper;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * The withdraw module's core jobs, called as the game calls them (AppActivity's static methods),
 * against the stand-in server; what the game received is read from the engine stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WithdrawCoreJobsTest {

    /**
     * Every string the bridge receives for the game starts with this prefix; js() matches on it
     * followed by the callback name.
     */
    private static final String JS = "window['ToSDK'].";
    /**
     * Built afresh for each test; it serves as the context for the login page and for
     * LocalBroadcastManager.
     */
    private AppActivity game;

    @Before
    public void setUp() throws Exception {
        // TestSdk.start resets static state, starts the server and completes the device login
        // before anything is called.
        TestSdk.start();
        // The bridge's list is static and would otherwise still hold strings from the previous
        // test.
        Cocos2dxJavascriptJavaBridge.evaluatedStrings.clear();
        game = Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        StubServer.stop();
        // Dialogs left open keep their login receivers on the process-wide LocalBroadcastManager.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            dialog.dismiss();
        }
        // Runs the messages the dismissals posted before the next test starts.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void userDataReachesTheGameInTheOrderTheBridgeWritesIt() throws Exception {
        // js waits for the check-in answer, so the user info read afterwards sees today's
        // check-in: true, with a count of 1.
        AppActivity.doCheckIn(20);
        js("doCheckInSuccessCB(");
        // The two calls write the same user in different argument orders and quotes: double quotes
        // in the SDK info, single quotes in the user info.
        AppActivity.getUserSDKInfo();
        AppActivity.getUserInfo();
        String uid = SessionManager.getInstance().getUserId();
        // numeric id, uid, new user, checked in today, check-in days, WeChat bound, name, picture
        assertTrue(js("getUserSDKInfoSuccessCB(").matches("window\\['ToSDK'\\]\\.getUserSDKInfoSuccessCB\\(\"\\d{8}\",\""
                + uid + "\",true,true,1,false,'',''\\)"));
        // numeric id, uid, name, picture, new user, bound, fresher reward got, checked in, days, new-user withdraw
        assertTrue(js("getUserInfoSuccessCB(").matches("window\\['ToSDK'\\]\\.getUserInfoSuccessCB\\('\\d{8}','"
                + uid + "','','',true,false,false,true,1,false\\)"));
    }

    @Test
    public void checkInAddsTheGoldOnceADay() throws Exception {
        // The first check-in of the day gives day count 1 and 50 gold; the second is refused with
        // "already checked in today", and the balance stays 50.0.
        AppActivity.doCheckIn(50);
        assertEquals(JS + "doCheckInSuccessCB(1,50.0)", js("doCheckInSuccessCB("));
        AppActivity.doCheckIn(50);
        assertEquals(JS + "doCheckInFailCB('今日已签到')", js("doCheckInFailCB("));
        AppActivity.getUserDiamond("home");
        assertEquals(JS + "getDiamondSuccessCB(50.0,'home')", js("getDiamondSuccessCB("));
    }

    @Test
    public void goldGoesUpAndDownAndOverspendingIsRefused() throws Exception {
        // 100 in, 30 out leaves 70. Asking for 71 is more than 70 and is refused with "not enough
        // gold"; the read afterwards confirms the balance is still 70.0.
        AppActivity.uploadUserDiamond(100);
        assertEquals(JS + "uploadDiamondSuccessCB(100.0)", js("uploadDiamondSuccessCB("));
        AppActivity.consumeUserDiamond(30);
        assertEquals(JS + "consumeUserDiamondSuccessCB(70.0)", js("consumeUserDiamondSuccessCB("));
        AppActivity.consumeUserDiamond(71);
        assertEquals(JS + "consumeUserDiamondFailCB('金币不足')", js("consumeUserDiamondFailCB("));
        AppActivity.getUserDiamond("shop");
        assertEquals(JS + "getDiamondSuccessCB(70.0,'shop')", js("getDiamondSuccessCB("));
    }

    @Test
    public void weChatLoginFromTheFresherRedPacketBindsTheUserAndCreditsTheAmountAsked() throws Exception {
        // Registered twice on purpose; the end of the test shows that only one login reaches the
        // game.
        AppActivity.registerWxLoginCallback();
        AppActivity.registerWxLoginCallback();
        // The user is not logged in, so asking for 0.5 opens the fresher red packet dialog.
        AppActivity.showCashReward(0.5f);
        final Dialog fresher = latestDialog(WithdrawFresherRewardDialog.class);
        // Waits for the WeChat config from the server before the login button is pressed.
        awaitAdvancingClock(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return WxConfig.appSecret != null;
            }
        });
        // No WeChat app here: the button only says so; the answer comes as WeChat would send it.
        fresher.findViewById(R.id.btn_wx_login).performClick();
        // The toast says "please install WeChat first".
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast());
        // An OK answer with a code goes through WXEntryActivity to the server, which binds the
        // user.
        WXEntryActivity entry = weChatAnswers(BaseResp.ErrCode.ERR_OK, "code-fresher");

        // The first argument is the new balance and the second the amount: 0.5 on a zero balance
        // gives (0.5, 0.5).
        assertEquals(JS + "onCashRewardSuccessCB(0.5,0.5)", js("onCashRewardSuccessCB("));
        // The bound user is named "微信用户" plus four hex digits, and the picture comes from the
        // local server.
        assertTrue(js("registerWxLoginSuccessCB(").matches("window\\['ToSDK'\\]\\.registerWxLoginSuccessCB\\('微信用户[0-9A-F]{4}',"
                + "'http://127\\.0\\.0\\.1:\\d+/img/avatar\\.png'\\)"));
        assertTrue(entry.isFinishing());
        assertTrue(SessionManager.getInstance().isLogin());
        assertFalse(fresher.isShowing());
        Dialog result = latestDialog(WithdrawRewardResultDialog.class);
        assertEquals("0.5元", ((TextView) result.findViewById(R.id.tv_amount)).getText().toString());
        AppActivity.getCashBalance();
        assertEquals(JS + "onGetCashBalanceSuccessCB(0.5)", js("onGetCashBalanceSuccessCB("));
        // Registered twice, the game hears of that login only: a later login's broadcast reaches no callback.
        Cocos2dxJavascriptJavaBridge.evaluatedStrings.clear();
        // A login broadcast sent by hand after the first login has been handled.
        LocalBroadcastManager.getInstance(game).sendBroadcast(new Intent("action_wx_login"));
        // Five rounds give any receiver time to answer; none writes a login callback.
        awaitRounds(5);
        assertFalse(Cocos2dxJavascriptJavaBridge.evaluatedStrings.toString().contains("registerWxLoginSuccessCB("));
    }

    @Test
    public void aCancelledOrDeniedWeChatLoginIsReportedAndLogsNoOneIn() throws Exception {
        // Both failure answers finish the entry activity at once.
        assertTrue(weChatAnswers(BaseResp.ErrCode.ERR_USER_CANCEL, null).isFinishing());
        assertTrue(weChatAnswers(BaseResp.ErrCode.ERR_AUTH_DENIED, null).isFinishing());
        // Waits until the server has logged at least one dot per failure.
        awaitAdvancingClock(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return StubServer.logged("dot").size() >= 2;
            }
        });
        List<String> errors = new ArrayList<>();
        for (JSONObject dot : StubServer.logged("dot")) {
            errors.add(dot.optString("actionId") + " " + dot.optString("errorKey"));
        }
        assertTrue(errors.toString(), errors.contains("1000000044 err_user_cancel"));
        assertTrue(errors.toString(), errors.contains("1000000044 err_user_deny"));
        assertFalse(SessionManager.getInstance().isLogin());
    }

    @Test
    public void theLoginPageLogsInWithWeChatAndClosesOnceTheUserIsBound() throws Exception {
        ToWithdrawLoginActivity.start(game);
        Intent intent = shadowOf(game).getNextStartedActivity();
        final ToWithdrawLoginActivity page = Robolectric.buildActivity(ToWithdrawLoginActivity.class, intent).setup().get();
        // The page's links and button depend on the WeChat config and the statement config that
        // the server supplies.
        awaitAdvancingClock(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return WxConfig.appSecret != null && WithdrawHelper.statementConfig != null;
            }
        });
        // The app gives no URLs: the links open the pages of the server's statement config.
        page.findViewById(R.id.tv_user_agreement).performClick();
        // The page started for each link carries its URL in the key_url extra.
        assertTrue(shadowOf(page).getNextStartedActivity().getStringExtra("key_url").endsWith("/page/agreement"));
        page.findViewById(R.id.tv_privacy_policy).performClick();
        assertTrue(shadowOf(page).getNextStartedActivity().getStringExtra("key_url").endsWith("/page/privacy"));
        page.findViewById(R.id.btn_wx_login).performClick();
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast());

        weChatAnswers(BaseResp.ErrCode.ERR_OK, "code-page");
        awaitAdvancingClock(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return page.isFinishing();
            }
        });
        assertTrue(SessionManager.getInstance().isLogin());
    }

    @Test
    public void closingTheRedPacketReportsTheCancelAndABalanceOf95GetsNoMore() throws Exception {
        // The string form of the call also opens the fresher dialog.
        AppActivity.showCashRewardM("0.3,2");
        Dialog fresher = latestDialog(WithdrawFresherRewardDialog.class);
        fresher.findViewById(R.id.iv_close).performClick();
        assertEquals(JS + "onCashRewardCancelCB()", js("onCashRewardCancelCB("));
        assertFalse(fresher.isShowing());

        // The server keeps the balance below 95; the client refuses at a stored balance of 95.
        SessionManager.getInstance().setBalance(95f);
        // At 95 nothing new opens, so the latest dialog is still the closed fresher one.
        AppActivity.showCashReward(0.5f);
        ShadowLooper.idleMainLooper();
        assertSame(fresher, ShadowDialog.getLatestDialog());
        // 94.99 is just under the limit, so the dialog opens again.
        SessionManager.getInstance().setBalance(94.99f);
        AppActivity.showCashReward(0.5f);
        latestDialog(WithdrawFresherRewardDialog.class);
        // Of all three shows, only the cancel callback reached the game.
        assertEquals(1, Cocos2dxJavascriptJavaBridge.evaluatedStrings.size());
    }

    @Test
    public void aLoggedInUserWatchesTheVideoForTheRedPacketOncePerInterval() throws Exception {
        bindWeChat();
        // The first red packet (the fresher one) was just given, so the server wants 10 s to pass.
        call("award", new Callable<Void>() {
            @Override
            public Void call() {
                // Awarded directly on the server, so it counts as the first red packet and starts
                // the server's interval.
                WithdrawApi.doRedPacketAward(SessionManager.getInstance().getUserId(), "1.00", -1, recorder);
                return null;
            }
        });
        // Wall-clock time, because the server measures the interval in real time, not on
        // Robolectric's clock.
        long firstAward = System.currentTimeMillis();
        AppActivity.getCashBalance();
        js("onGetCashBalanceSuccessCB(");

        receiveWithVideo();
        // Refused with "the red packet is on its way, come back in N seconds".
        assertTrue(js("onCashRewardFailCB(").matches("window\\['ToSDK'\\]\\.onCashRewardFailCB\\('红包正在路上，请\\d+秒后再来领取'\\)"));

        // Sleeps until 10.5 s after the first award; Math.max avoids a negative sleep, which
        // Thread.sleep rejects, when that moment has already passed.
        Thread.sleep(Math.max(0, firstAward + 10500 - System.currentTimeMillis()));
        // Cleared so that js does not meet the earlier refusal together with the coming answer.
        Cocos2dxJavascriptJavaBridge.evaluatedStrings.clear();
        receiveWithVideo();
        // A balance of 1.00 plus 0.3 gives the new balance 1.3 and the amount 0.3.
        assertEquals(JS + "onCashRewardSuccessCB(1.3,0.3)", js("onCashRewardSuccessCB("));
        latestDialog(WithdrawRewardResultDialog.class);
        // Each video played to its end counts as activity, as the game asks.
        assertEquals("2 on 1 day", awaitActive(2));
    }

    @Test
    public void cashBalanceShowsTheBalanceAndItsTiersAndSendsTheGameToCheckIn() throws Exception {
        // A user who is not logged in gets the fresher dialog instead of the balance, so it is
        // closed before binding.
        AppActivity.showCashBalance();
        // Not logged in: the fresher red packet comes first.
        latestDialog(WithdrawFresherRewardDialog.class).dismiss();

        bindWeChat();
        AppActivity.showCashBalance();
        final Dialog dialog = latestDialog(ToCashBalanceDialog.class);
        // Binding alone credits nothing, so the balance reads 0.00.
        assertEquals("0.00元", ((TextView) dialog.findViewById(R.id.tv_balance)).getText().toString());
        final android.support.v7.widget.RecyclerView tiers = dialog.findViewById(R.id.recycler_view);
        // The tiers arrive after the dialog has opened; the test waits until both are in the
        // adapter.
        awaitAdvancingClock(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return tiers.getAdapter().getItemCount() == 2;
            }
        });
        dialog.findViewById(R.id.btn_wd_now).performClick();
        // With a zero balance, withdrawing only shows "cash balance not enough".
        assertEquals("现金余额不足", ShadowToast.getTextOfLatestToast());
        dialog.findViewById(R.id.tv_wd_check_in).performClick();
        // The check-in link sends goCheckIn to the game and closes the dialog.
        assertEquals(JS + "goCheckIn();", js("goCheckIn("));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void customContentReadsBackWhatTheGameWrote() throws Exception {
        // Both calls store on the server. awaitStored makes sure a value has been written before
        // it is read back through the bridge.
        AppActivity.setCustomContent("avatar", "http://127.0.0.1/a.png");
        AppActivity.uploadUserInfo("nick", "it's me");
        awaitStored("avatar");
        AppActivity.getCustomContent("avatar");
        assertEquals(JS + "getCustomContentCb('http://127.0.0.1/a.png')", js("getCustomContentCb("));
        Cocos2dxJavascriptJavaBridge.evaluatedStrings.clear();
        awaitStored("nick");
        AppActivity.getCustomContent("nick");
        // The apostrophe reaches the game escaped as \' inside the single-quoted JavaScript
        // string.
        assertEquals(JS + "getCustomContentCb('it\\'s me')", js("getCustomContentCb("));
    }

    @Test
    public void managerCallsKeepGoldCustomNumbersActivityAndWithdrawProgress() throws Exception {
        final ToWithdrawManager manager = ToWithdrawManager.getInstance();
        final List<Object> got = new ArrayList<>();
        // Each call is awaited before the next one, so the list order matches the call order: the
        // gold int, the gold read back, the coins as a float, then the withdraw progress.
        manager.modifyUserGold(12000, goldRecorder(got));
        awaitSize(got, 1);
        manager.getUserGoldBalance(goldRecorder(got));
        awaitSize(got, 2);
        // The progress is worked out from the gold the session holds, which the balance read brings.
        manager.getCoinsBalance(coinsRecorder(got));
        awaitSize(got, 3);
        manager.getWithdrawInfo(new ToWithdrawInfoCallback() {
            @Override
            public void onGetWithdrawInfoSuccess(ToWithdrawInfo info) {
                got.add(info.curWithdrawCash + "/" + info.nextWithdrawCash + "/" + info.nextWithdrawNeedCoins);
            }

            @Override
            public void onGetWithdrawInfoFailed(String msg) {
                got.add(msg);
            }
        });
        awaitSize(got, 4);
        assertEquals("[12000, 12000, 12000.0, 0.3/5.0/38000]", got.toString());

        got.clear();
        // After the clear, the coins read gives 0.0.
        manager.clearCoinsBalance(new ToClearCoinsBalanceCallback() {
            @Override
            public void onClearSuccess() {
                got.add("cleared");
            }

            @Override
            public void onClearFailed(String msg) {
                got.add(msg);
            }
        });
        awaitSize(got, 1);
        manager.getCoinsBalance(coinsRecorder(got));
        awaitSize(got, 2);
        manager.modifyCustomValue("level", 3.5, numberRecorder(got));
        awaitSize(got, 3);
        manager.getCustomValue("level", numberRecorder(got));
        awaitSize(got, 4);
        // There is no wait here: an empty key fails while the call is still running, so the
        // message is already in the list when it is checked.
        manager.getCustomValue("", numberRecorder(got));
        assertEquals("[cleared, 0.0, 3.5, 3.5, key is empty!]", got.toString());

        // 1 plus 2 reported gives an activity value of 3, still on one day.
        AppActivity.reportUserActiveValue(1);
        AppActivity.reportUserActiveValue(2);
        assertEquals("3 on 1 day", awaitActive(3));
    }

    // ---- helpers

    private final List<String> calls = new ArrayList<>();
    /**
     * Records "ok" or "code message" into calls, so that call() can check which one came back.
     */
    private final HttpCallback2<String> recorder = new HttpCallback2<String>() {
        @Override
        public void onSuccess(int code, String data) {
            calls.add("ok");
        }

        @Override
        public void onFailure(int code, String msg) {
            calls.add(code + " " + msg);
        }
    };

    /**
     * Clears calls, starts the request and waits for exactly the first answer; the "what" argument
     * labels the assertion message.
     */
    private void call(String what, Callable<Void> request) throws Exception {
        calls.clear();
        request.call();
        awaitSize(calls, 1);
        assertEquals(what, "ok", calls.get(0));
    }

    /**
     * WeChat bound to the user on the server, as a finished WeChat login leaves it.
     */
    private void bindWeChat() throws Exception {
        call("bind", new Callable<Void>() {
            @Override
            public Void call() {
                WithdrawApi.bindUser(SessionManager.getInstance().getToken(), SessionManager.getInstance().getUserId(),
                        "", "wx user", "open-1", "union-1", 1, recorder);
                return null;
            }
        });
        // The balance read goes round the server, and js waits for it, so the session matches the
        // binding before the strings are cleared.
        AppActivity.getCashBalance();
        js("onGetCashBalanceSuccessCB(");
        Cocos2dxJavascriptJavaBridge.evaluatedStrings.clear();
    }

    /**
     * The game shows the cash red packet (0.3) to a logged-in user, who takes it; the reward video
     * plays through and the dialog closes.
     */
    private void receiveWithVideo() throws Exception {
        AppActivity.showCashReward(0.3f);
        final Dialog dialog = latestDialog(WithdrawRewardReceiveDialog.class);
        // Ten rounds, 200 ms of clock, run before the receive button is pressed.
        awaitRounds(10);
        dialog.findViewById(R.id.btn_receive).performClick();
        awaitAdvancingClock(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !dialog.isShowing();
            }
        });
    }

    /**
     * Hands WXEntryActivity the answer the WeChat app sends after an auth request: the SDK's own
     * channel builds the intent (checksum and all), and the activity starts with it.
     */
    private static WXEntryActivity weChatAnswers(int errCode, String code) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        resp.state = "wechat_sdk_demo_test";
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG);
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.content = "weixin://sendresp";
        args.bundle = bundle;
        // send returns true once it has started an activity with the intent; the next started
        // activity must be WXEntryActivity.
        assertTrue(MMessageActV2.send(app, args));
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(WXEntryActivity.class.getName(), intent.getComponent().getClassName());
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, intent).setup().get();
        // Five rounds let the entry activity handle the answer before the test looks at it.
        awaitRounds(5);
        return entry;
    }

    private static Dialog latestDialog(final Class<? extends Dialog> type) throws Exception {
        awaitAdvancingClock(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The latest dialog must be both of the type and showing; a closed dialog of the
                // same type does not count.
                Dialog dialog = ShadowDialog.getLatestDialog();
                return type.isInstance(dialog) && dialog.isShowing();
            }
        });
        // Lets the window attach the dialog's views (what a dismiss later detaches).
        ShadowLooper.idleMainLooper();
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Asks for the value once, then asks again only after an empty answer. A failure answer adds
     * nothing, so the wait runs until the 10 s timeout.
     */
    private void awaitStored(final String key) throws Exception {
        final List<String> values = new ArrayList<>();
        awaitAdvancingClock(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                if (values.isEmpty()) {
                    values.add("asked");
                    ToWithdrawManager.getInstance().getCustomContent(key, new ToCustomValueCallback<String>() {
                        @Override
                        public void onCustomValueSuccess(String value) {
                            values.add(value);
                        }

                        @Override
                        public void onCustomValueFailed(String msg) {
                        }
                    });
                }
                if (values.size() == 2 && values.get(1).isEmpty()) {
                    values.clear();
                }
                return values.size() == 2;
            }
        });
    }

    /**
     * Asks the server's activity value until it reaches the value, and tells it with its days.
     */
    private static String awaitActive(final int value) throws Exception {
        final String[] active = new String[1];
        awaitAdvancingClock(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                // Each check sends a new request and waits for its answer with a nested awaitSize,
                // which moves the clock on as well.
                final List<String> got = new ArrayList<>();
                ToWithdrawManager.getInstance().getUserActiveInfo(new ToUserActiveCallback() {
                    @Override
                    public void onUserActiveSuccess(ToUserActiveInfo info) {
                        got.add(info.getValue() + " on " + info.getActiveDayCount() + " day");
                    }

                    @Override
                    public void onUserActiveFailed(int code, String msg) {
                        got.add(msg);
                    }
                });
                awaitSize(got, 1);
                active[0] = got.get(0);
                // A failure message never starts with the number, so a failure leads to asking
                // again.
                return active[0].startsWith(value + " ");
            }
        });
        return active[0];
    }

    /**
     * Like the other recorders, it writes the value or the failure message into the same list, so
     * the list shows which one arrived.
     */
    private static ToCoinsBalanceCallback coinsRecorder(final List<Object> got) {
        return new ToCoinsBalanceCallback() {
            @Override
            public void onGetCoinsBalanceSuccess(float coins) {
                got.add(coins);
            }

            @Override
            public void onGetCoinsBalanceFailed(String msg) {
                got.add(msg);
            }
        };
    }

    private static ToUserGoldCallback goldRecorder(final List<Object> got) {
        return new ToUserGoldCallback() {
            @Override
            public void onUserGoldSuccess(int gold) {
                got.add(gold);
            }

            @Override
            public void onUserGoldFailed(String msg) {
                got.add(msg);
            }
        };
    }

    private static ToCustomValueCallback<Double> numberRecorder(final List<Object> got) {
        return new ToCustomValueCallback<Double>() {
            @Override
            public void onCustomValueSuccess(Double value) {
                got.add(value);
            }

            @Override
            public void onCustomValueFailed(String msg) {
                got.add(msg);
            }
        };
    }

    /**
     * The one string the game received that starts with the call's name, once it arrived.
     */
    private static String js(final String call) throws Exception {
        final String prefix = JS + call;
        final String[] found = new String[1];
        awaitAdvancingClock(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Synchronized on the list for the scan, since the bridge adds to it while it is
                // read.
                synchronized (Cocos2dxJavascriptJavaBridge.evaluatedStrings) {
                    for (String s : Cocos2dxJavascriptJavaBridge.evaluatedStrings) {
                        if (s.startsWith(prefix)) {
                            // A second matching string that differs from the first fails the test,
                            // so tests that repeat a callback clear the list first.
                            assertTrue("twice: " + prefix, found[0] == null || found[0].equals(s));
                            found[0] = s;
                        }
                    }
                }
                return found[0] != null;
            }
        });
        return found[0];
    }
}
