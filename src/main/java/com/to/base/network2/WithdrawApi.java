/*
 * Wraps backend endpoints, one static method each, that build a JSON body and pass it with a path
 * to ApiCaller.post, or to ApiCaller.execute for the storage credential call. init should run
 * first: it sets the static device id, app key, channel, environment and URLs that the request
 * bodies and URL getters read, and any value it leaves unset keeps its default. login stores the
 * parsed reply in SessionManager before the caller's callback runs, and getAppUserId reads that
 * session back.
 */
package com.to.base.network2;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.to.base.AppContext;
import com.to.base.common.MachineUtils;
import com.to.base.common.SharedPrefs;
import com.to.base.common.TLog;
import com.to.base.session.SessionManager;
import com.to.tosdk.R;
import com.to.tosdk.ToSdkConfig;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;

/**
 * The backend server's requests, one method each. Callbacks run on the main thread (see
 * {@link HttpCallback2}); {@link #getCosSign()} is the only synchronous call.
 */
public class WithdrawApi {
    private static final String TAG = "WithdrawApi";

    /**
     * Server environment: 1 test, 2 gray, 3 release.
     */
    public static int envType = 3;
    /**
     * Also set by init from the debug page or the config; it is public, so other code can change
     * it between requests.
     */
    public static String channel = "";
    /**
     * Never set here; login sends whatever value other code has stored by then.
     */
    public static String oaid = "";
    static String appKey = "";
    static String deviceId = "";
    static String packageName = "";
    static String versionName = "";
    /**
     * Null until init or the first getBaseUrl call fills it.
     */
    static String baseUrl;
    static String wxApiUrl;

    /**
     * Takes the app key, device id, channel and server environment. The debug page's choices
     * (server type, channel) win over the config.
     */
    public static void init(Context context, ToSdkConfig config) {
        // Only a stored server type from 1 to 3 is used; any other value falls through to the
        // config.
        SharedPrefs debugPrefs = SharedPrefs.forName("sp_name_debug");
        int debugServerType = debugPrefs.getInt("sp_key_debug_server_type");
        if (debugServerType >= 1 && debugServerType <= 3) {
            envType = debugServerType;
        } else {
            // Without a debug choice the environment is test when the config asks for it and
            // release otherwise, so gray (2) is reached only through the debug page; a null config
            // gives release.
            envType = config != null && config.useTestServer ? 1 : 3;
        }
        String debugChannel = debugPrefs.getString("sp_key_debug_channel");
        // When neither the debug page nor the config gives a channel, the field keeps its current
        // value.
        if (!TextUtils.isEmpty(debugChannel)) {
            channel = debugChannel;
        } else if (config != null && !TextUtils.isEmpty(config.customChannel)) {
            channel = config.customChannel;
        }
        // A null app key is ignored and the earlier value stays; an empty one is taken.
        if (config != null && config.appKey != null) {
            appKey = config.appKey;
        }
        // The config's device id wins when non-empty; otherwise MachineUtils supplies one from the
        // context.
        deviceId = config != null && !TextUtils.isEmpty(config.deviceId) ? config.deviceId
                : MachineUtils.getDeviceId(context);
        // The version lookup below uses this package name.
        packageName = context.getPackageName();
        // If the package lookup fails, the error is logged and versionName keeps its previous
        // value.
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, 0);
            versionName = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            TLog.e("ToSdk", TAG, "init", e);
        }
        // Computed after envType is settled, so the URL matches the environment logged below.
        baseUrl = urlFor(context, envType);
        // Read once here; getWxApiUrl reads the same resource lazily when init has not run.
        wxApiUrl = context.getString(R.string.to_wx_api_url);
        TLog.d("ToSdk", TAG, "init", "envType = " + envType, "baseUrl = " + baseUrl, "channel = " + channel);
    }

    /**
     * Maps 1 to the test URL and 2 to the gray URL; every other value, 3 included, takes the
     * release resource, so 0 or 7 also go to release.
     */
    private static String urlFor(Context context, int type) {
        int resId;
        switch (type) {
            case 1:
                resId = R.string.to_server_url_test;
                break;
            case 2:
                resId = R.string.to_server_url_gray;
                break;
            default:
                resId = R.string.to_server_url_release;
                break;
        }
        return context.getString(resId);
    }

    static String getBaseUrl() {
        // Lets requests work before init by resolving the URL from the application context and the
        // current envType, which is 3 (release) unless something changed it.
        if (baseUrl == null) {
            baseUrl = urlFor(AppContext.getContext(), envType);
        }
        return baseUrl;
    }

    /**
     * Base URL of the WeChat web API (a setting of the app's resources).
     */
    public static String getWxApiUrl() {
        // Follows the same lazy pattern as getBaseUrl, using the application context when init has
        // not run.
        if (wxApiUrl == null) {
            wxApiUrl = AppContext.getContext().getString(R.string.to_wx_api_url);
        }
        return wxApiUrl;
    }

    /**
     * Device login. On success the session holds the token, ids and user info before the callback
     * runs.
     */
    public static void login(final HttpCallback2<String> callback) {
        // These static values come from init; if init has not run, the body carries their
        // defaults.
        JSONObject body = ApiCaller.body("deviceId", deviceId, "oaid", oaid, "channel", channel, "appKey", appKey);
        ApiCaller.post("/api/session/login", body, new HttpCallback2<String>() {
            @Override
            public void onSuccess(int code, String data) {
                // A reply that does not parse still reaches the callback as a success, but then
                // neither newUser nor the session is updated.
                LoginResponse response = LoginResponse.parse(data);
                if (response != null) {
                    // Kept in ApiCaller's static newUser, where it stays until the next successful
                    // login changes it.
                    ApiCaller.newUser = response.isNewUser();
                    // Runs before callback.onSuccess, so the callback already sees the new token
                    // and user in the session.
                    SessionManager.getInstance().setLoginResponse(response);
                }
                // A null callback is allowed; the session is still updated.
                if (callback != null) {
                    callback.onSuccess(code, data);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                // A failure leaves the session and newUser untouched.
                if (callback != null) {
                    callback.onFailure(code, msg);
                }
            }
        });
    }

    public static String getAppUserId() {
        SysUserInfo info = SessionManager.getInstance().getUserInfo();
        // Prefers the user info's appUserId and falls back to the session user id when no user
        // info is stored or its appUserId is empty.
        if (info != null && !TextUtils.isEmpty(info.getAppUserId())) {
            return info.getAppUserId();
        }
        return SessionManager.getInstance().getUserId();
    }

    public static RequestBatch createRequestBatch(ApiRequest... requests) {
        // A null array gives an empty batch, which reports success with an empty list at once.
        return new RequestBatch(requests);
    }

    // ---- events

    public static void reportDotAction(String who, DotActionParams params, HttpCallback2<String> callback) {
        // A null params returns without calling the callback, so the caller gets neither a success
        // nor a failure.
        if (params == null) {
            return;
        }
        // The who argument goes into the body beside the builder's fields.
        ApiCaller.post("/api/dot", params.toJson(who), callback);
    }

    public static void reportEvent(String type, HttpCallback2<String> callback) {
        ApiCaller.post("/api/event", ApiCaller.body("type", type), callback);
    }

    public static void reportAdDot(JSONObject dot, HttpCallback2<String> callback) {
        // The caller's JSON object is sent as the body as it is, with nothing added here.
        ApiCaller.post("/api/ad/dot", dot, callback);
    }

    // ---- user

    public static void fetchSysUserInfo(HttpCallback2<String> callback) {
        // Passes a null body, like the other calls here that take no arguments.
        ApiCaller.post("/api/user/info", null, callback);
    }

    public static void bindUser(String token, String userId, String headImgUrl, String nickname, String openId,
                                String unionId, int sex, HttpCallback2<String> callback) {
        // sex goes into the body as a number; the other values go in as given.
        ApiCaller.post("/api/user/wx/bind", ApiCaller.body("token", token, "userId", userId,
                "headImgUrl", headImgUrl, "nickname", nickname, "openId", openId, "unionId", unionId,
                "sex", sex), callback);
    }

    // ---- gold, check-in, custom values, activity

    public static void clearUserGold(HttpCallback2<String> callback) {
        ApiCaller.post("/api/gold/clear", null, callback);
    }

    public static void awardGold(String appId, String sysUserId, String gold, HttpCallback2<String> callback) {
        // gold travels as a string here, unlike in handleCommonUserGold, which sends an int.
        ApiCaller.post("/api/gold/award", ApiCaller.body("appId", appId, "sysUserId", sysUserId, "gold", gold), callback);
    }

    public static void consumeGold(String appId, String sysUserId, String gold, HttpCallback2<String> callback) {
        ApiCaller.post("/api/gold/consume", ApiCaller.body("appId", appId, "sysUserId", sysUserId, "gold", gold), callback);
    }

    public static void checkInSimple(String appId, String sysUserId, String gold, HttpCallback2<String> callback) {
        // Takes the same three values as awardGold and sends them as text.
        ApiCaller.post("/api/checkin/simple", ApiCaller.body("appId", appId, "sysUserId", sysUserId, "gold", gold), callback);
    }

    public static void fetchCommonUserGold(HttpCallback2<String> callback) {
        ApiCaller.post("/api/gold/get", null, callback);
    }

    /**
     * Sets the user's gold to the given number.
     */
    public static void handleCommonUserGold(int coins, HttpCallback2<String> callback) {
        // Unlike awardGold and consumeGold, this sends no app id or user id, and the count goes as
        // a number.
        ApiCaller.post("/api/gold/set", ApiCaller.body("gold", coins), callback);
    }

    public static void fetchCommonUserNum(String key, HttpCallback2<String> callback) {
        ApiCaller.post("/api/custom/num/get", ApiCaller.body("key", key), callback);
    }

    public static void updateCommonUserNum(String key, double value, HttpCallback2<String> callback) {
        // The value goes under the key "num", not "value".
        ApiCaller.post("/api/custom/num/set", ApiCaller.body("key", key, "num", value), callback);
    }

    public static void fetchCommonUserConfig(String key, HttpCallback2<String> callback) {
        ApiCaller.post("/api/custom/str/get", ApiCaller.body("key", key), callback);
    }

    public static void setCommonUserConfig(String key, String value, HttpCallback2<String> callback) {
        // The value goes under the key "config".
        ApiCaller.post("/api/custom/str/set", ApiCaller.body("key", key, "config", value), callback);
    }

    public static void fetchUserActiveInfo(String userId, HttpCallback2<String> callback) {
        ApiCaller.post("/api/active/get", ApiCaller.body("userId", userId), callback);
    }

    public static void reportUserActiveValue(String userId, int value, HttpCallback2<String> callback) {
        ApiCaller.post("/api/active/report", ApiCaller.body("userId", userId, "activeValue", value), callback);
    }

    // ---- withdraw

    public static void fetchDefaultWithdrawConfigList(String appId, String sysUserId, HttpCallback2<String> callback) {
        // Default and pay tiers send the same body and differ only in the path.
        ApiCaller.post("/api/withdraw/tiers/default", ApiCaller.body("appId", appId, "sysUserId", sysUserId), callback);
    }

    public static void fetchPayWithdrawConfigList(String appId, String sysUserId, HttpCallback2<String> callback) {
        ApiCaller.post("/api/withdraw/tiers/pay", ApiCaller.body("appId", appId, "sysUserId", sysUserId), callback);
    }

    /**
     * Applies for a withdrawal on one tier; the reply is a {@link WithdrawApplyResult}.
     */
    public static void applyWithdraw(String tierId, int userLevel, HttpCallback2<String> callback) {
        ApiCaller.post("/api/withdraw/apply", ApiCaller.body("tierId", tierId, "userLevel", userLevel), callback);
    }

    public static void fetchPayWithdrawDetails(String orderId, HttpCallback2<String> callback) {
        ApiCaller.post("/api/withdraw/detail", ApiCaller.body("orderId", orderId), callback);
    }

    /**
     * One page (from 1) of the withdraw records; a page with no records fails with code 100015.
     */
    public static void fetchWithdrawRecordList(int pageIndex, HttpCallback2<String> callback) {
        // Sends a fixed pageSize of 20 with each request; callers can choose only the page.
        ApiCaller.post("/api/withdraw/records", ApiCaller.body("pageIndex", pageIndex, "pageSize", 20), callback);
    }

    public static void fetchWithdrawWidgetsConfig(String appUserId, HttpCallback2<String> callback) {
        ApiCaller.post("/api/withdraw/widget", ApiCaller.body("appUserId", appUserId), callback);
    }

    // ---- red packets

    public static void fetchAdsRedpacketConfig(HttpCallback2<String> callback) {
        ApiCaller.post("/api/redpacket/config", null, callback);
    }

    public static void doRedPacketAward(String uid, String amount, int requestType, HttpCallback2<String> callback) {
        ApiCaller.post("/api/redpacket/award", ApiCaller.body("uid", uid, "amount", amount, "requestType", requestType), callback);
    }

    // ---- withdraw2

    public static void fetchWithdrawConfigList(String userId, String token, int type, HttpCallback2<String> callback) {
        ApiCaller.post("/api/w2/tiers", ApiCaller.body("userId", userId, "token", token, "type", type), callback);
    }

    public static void applyWithdrawByThere(String configId, String income, String userId, String phone, int userLevel,
                                            int type, HttpCallback2<String> callback) {
        ApiCaller.post("/api/w2/apply", ApiCaller.body("configId", configId, "income", income, "userId", userId,
                "phone", phone, "userLevel", userLevel, "type", type), callback);
    }

    public static void awardCost(String userId, HttpCallback2<String> callback) {
        ApiCaller.post("/api/w2/card/award", ApiCaller.body("userId", userId), callback);
    }

    public static void awardRedPacketByThere(String token, HttpCallback2<String> callback) {
        // Unlike awardCost, this takes a token rather than a user id.
        ApiCaller.post("/api/w2/redpacket/award", ApiCaller.body("token", token), callback);
    }

    public static void fetchListPayCostConfig(HttpCallback2<String> callback) {
        ApiCaller.post("/api/w2/card/sign/list", null, callback);
    }

    public static void checkIn(String userId, String userName, String amount, String cardId, int type,
                               HttpCallback2<String> callback) {
        ApiCaller.post("/api/w2/card/sign", ApiCaller.body("userId", userId, "userName", userName,
                "amount", amount, "cardId", cardId, "type", type), callback);
    }

    // ---- lottery

    public static void fetchDrawConfig(HttpCallback2<String> callback) {
        ApiCaller.post("/api/lottery/config", null, callback);
    }

    /**
     * The user's lottery status ({@link LotteryData}).
     */
    public static void fetchLotteryStatus(String activityId, HttpCallback2<String> callback) {
        ApiCaller.post("/api/lottery/status", ApiCaller.body("activityId", activityId), callback);
    }

    /**
     * The latest winners: {@code {list:[{name, prizeName, time}]}}.
     */
    public static void fetchWinners(String activityId, HttpCallback2<String> callback) {
        ApiCaller.post("/api/lottery/winners", ApiCaller.body("activityId", activityId), callback);
    }

    /**
     * The six prizes ({@link PrizeItem#parseList}).
     */
    public static void fetchPrizes(String activityId, HttpCallback2<String> callback) {
        ApiCaller.post("/api/lottery/prizes", ApiCaller.body("activityId", activityId), callback);
    }

    public static void fetchCheckInConfig(String activityId, HttpCallback2<String> callback) {
        ApiCaller.post("/api/lottery/checkin/state", ApiCaller.body("activityId", activityId), callback);
    }

    public static void doDrawCheckIn(String activityId, String dayId, HttpCallback2<String> callback) {
        ApiCaller.post("/api/lottery/checkin", ApiCaller.body("activityId", activityId, "dayId", dayId), callback);
    }

    /**
     * Collected fragments toward the big prize: {@code {fragments, needed}}.
     */
    public static void fetchDrawProgress(String activityId, HttpCallback2<String> callback) {
        ApiCaller.post("/api/lottery/progress", ApiCaller.body("activityId", activityId), callback);
    }

    /**
     * One draw: {@code {index, prize, leftCount}}.
     */
    public static void drawPrize(String activityId, boolean rewardVideo, HttpCallback2<String> callback) {
        ApiCaller.post("/api/lottery/draw", ApiCaller.body("activityId", activityId, "rewardVideo", rewardVideo), callback);
    }

    // ---- configs

    public static void fetchAgreementConfig(HttpCallback2<String> callback) {
        ApiCaller.post("/api/config/statement", null, callback);
    }

    public static void fetchToastConfig(HttpCallback2<String> callback) {
        ApiCaller.post("/api/config/toast", null, callback);
    }

    /**
     * The WeChat app id and secret ({@link WxConfigResponse}).
     */
    public static void fetchPayAppConfig(HttpCallback2<String> callback) {
        ApiCaller.post("/api/config/wx", null, callback);
    }

    /**
     * {@code {exitSplashEnabled}}.
     */
    public static void fetchExitAdConfig(HttpCallback2<String> callback) {
        ApiCaller.post("/api/config/exit-ad", null, callback);
    }

    /**
     * The remote app, ad and splash config read by {@code AdConfigManager}.
     */
    public static void fetchAppConfig(HttpCallback2<String> callback) {
        ApiCaller.post("/api/config/app", null, callback);
    }

    // ---- feedback and storage

    public static void submitFeedback(int type, String content, String contact, List<String> imageUrls,
                                      HttpCallback2<String> callback) {
        // A null image list is sent as an empty JSON array, so the "images" key is always present.
        ApiCaller.post("/api/feedback", ApiCaller.body("type", type, "content", content, "contact", contact,
                "images", imageUrls != null ? new JSONArray(imageUrls) : new JSONArray()), callback);
    }

    /**
     * Temporary storage credentials. Synchronous: call it on a worker thread.
     */
    public static CosSignInfo getCosSign() {
        ApiCaller.Reply reply = ApiCaller.execute("/api/cos/sign", null);
        CosSignInfo info = new CosSignInfo();
        // The HTTP status and the server's own code are kept apart: isSuccessful needs a 2xx
        // status and a server code of 0, so status 200 with server code 100015 counts as a
        // failure.
        info.code = reply.httpCode;
        info.accepted = reply.code == 0;
        // body is stored even when the server code is not 0.
        info.body = reply.data;
        return info;
    }
}
