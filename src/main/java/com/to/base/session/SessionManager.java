/*
 * Keeps the login session and the user state last reported by the server in one process-wide
 * instance. It loads them from the sp_name_session preferences on first use and writes them back
 * through saveUserInfo. Server replies come in through setLoginResponse, setUserInfo and the gold
 * and red packet updaters, and applyUserInfo derives gold and both balances from the user info.
 * The gold and balance setters change memory only, so their values persist only when saveUserInfo
 * runs later.
 */
package com.to.base.session;

import android.text.TextUtils;

import com.to.base.AppContext;
import com.to.base.common.ClickUtils;
import com.to.base.common.SharedPrefs;
import com.to.base.network2.GoldResult;
import com.to.base.network2.LoginResponse;
import com.to.base.network2.RedPacketAward;
import com.to.base.network2.RedPacketResponse;
import com.to.base.network2.SysUserInfo;
import com.to.base.network2.UserInfoResponse;

/**
 * The device session (token, ids) and the user's state as the server last reported it. One
 * balance serves the cash red packet of withdraw and the phone card of withdraw2; the withdraw2
 * red packet balance is separate. Kept in preferences across restarts.
 */
public class SessionManager {
    private static final String SP_NAME = "sp_name_session";

    private String token;
    private String sessionId;
    private String appId;
    private String userId;
    private SysUserInfo userInfo;
    private int userGold;
    private float balance;
    private float redPacketBalance;

    private static class SingletonHolder {
        private static final SessionManager INSTANCE = new SessionManager();
    }

    public static SessionManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private SessionManager() {
        // Without an application context the preferences can't be opened. Every field then keeps
        // its default (null or 0), and because the singleton is built once, it is not reloaded
        // later.
        if (AppContext.getContext() == null) {
            return;
        }
        SharedPrefs prefs = SharedPrefs.forName(SP_NAME);
        token = prefs.getString("token");
        sessionId = prefs.getString("session_id");
        appId = prefs.getString("app_id");
        userId = prefs.getString("user_id");
        // The user_info entry holds the JSON text saved by saveUserInfo. If parsing yields null,
        // the user fields keep their defaults.
        SysUserInfo info = SysUserInfo.parse(prefs.getString("user_info"));
        if (info != null) {
            applyUserInfo(info);
        }
        // setBalance may have changed the balance after the user info was stored.
        String storedBalance = prefs.getString("balance");
        // Because this read comes after applyUserInfo, the stored value wins. For example, user
        // info balance "5.0" with stored "3.5" leaves 3.5.
        if (storedBalance != null) {
            balance = ClickUtils.parseFloat(storedBalance);
        }
    }

    private void applyUserInfo(SysUserInfo info) {
        userInfo = info;
        // An empty user id in the info keeps the id already known from login or preferences.
        if (!TextUtils.isEmpty(info.getUserId())) {
            userId = info.getUserId();
        }
        userGold = info.getGold();
        balance = ClickUtils.parseFloat(info.getBalance());
        redPacketBalance = ClickUtils.parseFloat(info.getRedPacketBalance());
    }

    // ---- session

    public String getToken() {
        return token;
    }

    public String getSessionId() {
        return sessionId;
    }

    /**
     * Empty until the device login has run.
     */
    public String getAppId() {
        return appId;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * The id given with reported events.
     */
    public String getDotUserInfo() {
        return userId;
    }

    /**
     * Each field is replaced only by a nonempty value, so a partial reply keeps the earlier token
     * and ids. The whole state is then stored.
     */
    public void setLoginResponse(LoginResponse response) {
        if (!TextUtils.isEmpty(response.getToken())) {
            token = response.getToken();
        }
        if (!TextUtils.isEmpty(response.getSessionId())) {
            sessionId = response.getSessionId();
        }
        if (!TextUtils.isEmpty(response.getAppId())) {
            appId = response.getAppId();
        }
        if (!TextUtils.isEmpty(response.getUserId())) {
            userId = response.getUserId();
        }
        // This runs after the ids are set, so a nonempty user id inside the user info overrides
        // the reply's own user id.
        if (response.getUserInfo() != null) {
            applyUserInfo(response.getUserInfo());
        }
        saveUserInfo();
    }

    /**
     * Logged in means WeChat is bound to the user.
     */
    public boolean isLoggedIn() {
        // A token alone does not count as logged in; the user info must carry a nonempty WeChat
        // open id.
        return userInfo != null && !TextUtils.isEmpty(userInfo.getWxOpenId());
    }

    public boolean isLogin() {
        return isLoggedIn();
    }

    // ---- user info

    public SysUserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(SysUserInfo info) {
        applyUserInfo(info);
        saveUserInfo();
    }

    public void saveUserInfo(UserInfoResponse info) {
        // Any other UserInfoResponse type, or null, is ignored.
        if (info instanceof SysUserInfo) {
            setUserInfo((SysUserInfo) info);
        }
    }

    /**
     * Stores the session and user in preferences.
     */
    public void saveUserInfo() {
        if (AppContext.getContext() == null) {
            return;
        }
        // The balance is stored as its float text, for example 3.5f as "3.5", which the
        // constructor reads back after the user info.
        SharedPrefs.forName(SP_NAME).edit()
                .putString("token", token)
                .putString("session_id", sessionId)
                .putString("app_id", appId)
                .putString("user_id", userId)
                .putString("user_info", userInfo != null ? userInfo.getJson() : null)
                .putString("balance", String.valueOf(balance))
                .apply();
    }

    public boolean isFresherRewardReceived() {
        return userInfo != null && userInfo.isFresherRewardReceived();
    }

    public int getLoginDays() {
        return userInfo != null ? userInfo.getLoginDays() : 0;
    }

    public int getSignInDays() {
        return userInfo != null ? userInfo.getSignInDays() : 0;
    }

    // ---- gold and money

    public int getUserGold() {
        return userGold;
    }

    public void setUserGold(int gold) {
        userGold = gold;
    }

    public void updateGoldInfo(GoldResult result) {
        // Replaces the gold count rather than adding to it.
        userGold = result.getGold();
    }

    public float getBalance() {
        return balance;
    }

    public void setBalance(float balance) {
        this.balance = balance;
    }

    /**
     * The cash and card getters both read the one balance field, so a change made for either shows
     * in both.
     */
    public float getCashBalance() {
        return balance;
    }

    public float getCardBalance() {
        return balance;
    }

    public float getRedPacketBalance() {
        return redPacketBalance;
    }

    public void saveRedPacketInfo(RedPacketResponse response) {
        // Changes only the withdraw2 red packet balance and leaves the main balance alone.
        redPacketBalance = ClickUtils.parseFloat(response.getBalance());
    }

    public void updateRedPacket(RedPacketAward award) {
        // Unlike saveRedPacketInfo, an award sets the shared main balance, not redPacketBalance.
        balance = ClickUtils.parseFloat(award.getBalance());
    }
}
