/*
 * Each test initialises AppContext and WithdrawApi, starts the stub server through TestServer on a
 * fresh port and stops it afterwards. Callback outcomes are collected in lists, and the tests poll
 * those lists while idling the main looper, so they can assert that delivery happens on the main
 * thread. Most tests log in first so that later calls carry the session. Others point baseUrl at a
 * closed port or stop the server to force network failures.
 */
package com.to.base.network2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.net.Uri;
import android.os.Looper;

import com.to.base.AppContext;
import com.to.base.config.AdConfigManager;
import com.to.base.config.AdSourceConfig;
import com.to.base.config.WxConfig;
import com.to.base.core.ActionStatusManager;
import com.to.base.network.HttpHelper;
import com.to.base.network.RequestCallback;
import com.to.base.session.SessionManager;
import com.to.stub.server.StubServer;
import com.to.tosdk.ToSdkConfig;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

/**
 * The backend client against the stand-in server: device login, replies, refusals, network errors,
 * batches, remote config, storage credentials and the WeChat web API.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WithdrawApiTest {

    /**
     * Host of the server URL; the unreachable-server test binds a throwaway socket on it to find a
     * port with no listener.
     */
    private String host;
    private String base;

    /** Records what reaches a callback and on which thread. */
    private static class Result implements HttpCallback2<String> {
        final List<String> calls = new ArrayList<>();
        int code;
        String text;
        /**
         * Starts true and is ANDed on each call, so a single callback off the main thread leaves
         * it false for good.
         */
        boolean onMainThread = true;

        @Override
        public void onSuccess(int code, String data) {
            record("ok", code, data);
        }

        @Override
        public void onFailure(int code, String msg) {
            record("fail", code, msg);
        }

        private void record(String kind, int code, String text) {
            calls.add(kind);
            this.code = code;
            this.text = text;
            onMainThread &= Looper.myLooper() == Looper.getMainLooper();
        }
    }

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppContext.init(app);
        WithdrawApi.init(app, new ToSdkConfig.Builder().appKey("YOUR_APP_KEY").build());
        TestServer.start(app);
        // Read only after TestServer.start, because start rewrites WithdrawApi.baseUrl to the
        // server's new port.
        base = WithdrawApi.baseUrl;
        host = Uri.parse(base).getHost();
    }

    @After
    public void tearDown() {
        StubServer.stop();
    }

    /**
     * Polls until count callbacks have arrived or 10 s pass, idling the main looper each round.
     * The final exact-count assertion also fails if extra callbacks came in by then.
     */
    private static void await(List<?> calls, int count) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (calls.size() < count && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        assertEquals(count, calls.size());
    }

    /**
     * Runs device login and waits for its single reply, so requests made later in the test go out
     * with a filled session.
     */
    private void login() throws InterruptedException {
        Result login = new Result();
        WithdrawApi.login(login);
        await(login.calls, 1);
    }

    @Test
    public void deviceLoginFillsTheSessionBeforeItsCallbackOnTheMainThread() throws Exception {
        final List<String> seen = new ArrayList<>();
        Result login = new Result() {
            @Override
            public void onSuccess(int code, String data) {
                // The app id is read inside onSuccess, which shows the session is already filled
                // when the callback runs, not afterwards.
                seen.add(SessionManager.getInstance().getAppId());
                super.onSuccess(code, data);
            }
        };
        WithdrawApi.login(login);
        await(login.calls, 1);

        assertEquals("ok", login.calls.get(0));
        assertTrue(login.onMainThread);
        assertEquals("6a1f3c5e7b9d", seen.get(0));
        SessionManager session = SessionManager.getInstance();
        assertFalse(session.getToken().isEmpty());
        assertNotNull(session.getUserInfo());
        assertEquals(session.getUserId(), WithdrawApi.getAppUserId());
        // Device login flags the caller as a new user, and the test expects isLoggedIn to stay
        // false after it.
        assertTrue(ApiCaller.newUser);
        assertFalse(session.isLoggedIn());
    }

    @Test
    public void refusedRequestReachesOnFailureWithTheServersCodeAndText() throws Exception {
        login();
        Result award = new Result();
        WithdrawApi.awardGold(SessionManager.getInstance().getAppId(), "", "100", award);
        await(award.calls, 1);
        // Awarding 100 to the fresh session gives a balance of 100, so consuming 150 next must be
        // refused.
        assertEquals(100, GoldResult.parse(award.text).getGold());

        Result consume = new Result();
        WithdrawApi.consumeGold(SessionManager.getInstance().getAppId(), "", "150", consume);
        await(consume.calls, 1);
        assertEquals("fail", consume.calls.get(0));
        // The server's own refusal code and message reach onFailure unchanged.
        assertEquals(20001, consume.code);
        assertEquals("金币不足", consume.text);
        assertTrue(consume.onMainThread);
    }

    @Test
    public void unreachableServerReachesOnFailure() throws Exception {
        // Binding port 0 and closing the socket yields a port on the same host with no listener,
        // so the request below fails to connect.
        ServerSocket socket = new ServerSocket(0, 1, InetAddress.getByName(host));
        int freePort = socket.getLocalPort();
        socket.close();
        WithdrawApi.baseUrl = "http://" + host + ":" + freePort;

        Result result = new Result();
        WithdrawApi.fetchSysUserInfo(result);
        await(result.calls, 1);
        assertEquals("fail", result.calls.get(0));
        // A connection failure is reported with ApiCaller.CODE_NETWORK_ERROR and still on the main
        // thread.
        assertEquals(ApiCaller.CODE_NETWORK_ERROR, result.code);
        assertTrue(result.onMainThread);
    }

    @Test
    public void batchGivesResultsInRequestOrderAndFailsOnceOnTheFirstFailure() throws Exception {
        login();
        final List<List<String>> results = new ArrayList<>();
        final List<Integer> failures = new ArrayList<>();
        // The batch reports once, either with one list of bodies or with one failure code.
        BatchCallback<String> callback = new BatchCallback<String>() {
            @Override
            public void onSuccess(List<String> list) {
                results.add(list);
            }

            @Override
            public void onFailure(int code, String msg) {
                failures.add(code);
            }
        };
        WithdrawApi.createRequestBatch(new ApiRequest() {
            @Override
            public void run(HttpCallback2<String> cb) {
                WithdrawApi.fetchPayWithdrawConfigList("", "", cb);
            }
        }, new ApiRequest() {
            @Override
            public void run(HttpCallback2<String> cb) {
                WithdrawApi.fetchDefaultWithdrawConfigList("", "", cb);
            }
        }).execute(callback);
        await(results, 1);
        // Results keep request order: index 0 is the pay config list and index 1 the default list,
        // told apart by their first ids.
        assertEquals("p1", WithdrawConfigList.parse(results.get(0).get(0)).config.get(0).getId());
        assertEquals("d1", WithdrawConfigList.parse(results.get(0).get(1)).config.get(0).getId());

        ApiRequest refused = new ApiRequest() {
            @Override
            public void run(HttpCallback2<String> cb) {
                // The server refuses this request with 20001, so both entries of the batch below
                // fail.
                WithdrawApi.consumeGold("", "", "1", cb);
            }
        };
        WithdrawApi.createRequestBatch(refused, refused).execute(callback);
        await(failures, 1);
        // After the first failure, the test waits and idles again so that a second failure
        // callback, if one were sent, would be counted. The count must stay at 1, with no success
        // list added.
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
        assertEquals(1, failures.size());
        assertEquals(20001, (int) failures.get(0));
        assertEquals(1, results.size());
    }

    @Test
    public void firstConfigFetchFillsAppConfigAdSourcesActionStatesAndWeChat() throws Exception {
        login();
        Result result = new Result();
        // A single config fetch fills several stores at once: the app config, the ad sources and
        // action states for the app id, and the WeChat settings.
        AdConfigManager.fetchConfig(result);
        await(result.calls, 1);

        assertNotNull(AdConfigManager.getConfig());
        assertFalse(AdSourceConfig.getInstance().getSources("5d538f9ad6d1").isEmpty());
        assertEquals("2", ActionStatusManager.getInstance().getActionList("5d538f9ad6d1").get(0).getStatus());
        assertEquals("wx5c1e7a9b3d2f4068", WxConfig.appId);
        assertTrue(WxConfig.isEnabled());
    }

    @Test
    public void cosSignIsSynchronousAndGivesCredentials() throws Exception {
        login();
        final CosSignInfo[] info = new CosSignInfo[1];
        // getCosSign returns its result directly instead of through a callback, so it runs on a
        // worker thread that is joined with a 10 s limit.
        Thread worker = new Thread(new Runnable() {
            @Override
            public void run() {
                info[0] = WithdrawApi.getCosSign();
            }
        });
        worker.start();
        worker.join(10000);
        assertTrue(info[0].isSuccessful());
        assertEquals(200, info[0].code);
        // The body parses into credentials whose secret id is not empty.
        assertFalse(CosSessionInfo.parse(info[0].body).getCredentials().getSecretId().isEmpty());
    }

    @Test
    public void weChatWebApiBodiesReachOnSuccessAndNetworkErrorsOnFailure() throws Exception {
        final List<String> calls = new ArrayList<>();
        RequestCallback callback = new RequestCallback() {
            @Override
            public void onSuccess(Object result) {
                calls.add((String) result);
            }

            @Override
            public void onFailure(String msg) {
                calls.add("failure");
            }
        };
        // The token endpoint is called with an empty code. The errcode body that comes back still
        // arrives through onSuccess as raw text, and only the transport error further down goes to
        // onFailure.
        HttpHelper.get(base + "/sns/oauth2/access_token?appid=x&secret=y&code=&grant_type=authorization_code", callback);
        await(calls, 1);
        assertEquals(40029, new JSONObject(calls.get(0)).getInt("errcode"));

        // Stopping the server makes the next request fail to connect, which must reach onFailure.
        StubServer.stop();
        HttpHelper.get(base + "/sns/userinfo?access_token=a&openid=b", callback);
        await(calls, 2);
        assertEquals("failure", calls.get(1));
    }
}
