/*
 * Exposes the withdraw 2.0 entry points through a lazily created singleton. The two balance
 * queries fetch user info from the server, store it in SessionManager and report either the card
 * balance or the red packet balance from the session. The red packet reward call follows the same
 * pattern with an award response. showCardReward and showWithdrawPage do not pass their callback
 * to the screen they open; they store it, and the user level, in public static fields and then
 * open a dialog or activity. Each later call overwrites those fields, so only the most recent
 * callback is kept.
 */
package com.to.withdraw2;

import android.app.Activity;

import com.to.base.common.ClickUtils;
import com.to.base.common.TLog;
import com.to.base.network2.HttpCallback2;
import com.to.base.network2.RedPacketResponse;
import com.to.base.network2.UserInfoResponse;
import com.to.base.network2.WithdrawApi;
import com.to.base.session.SessionManager;
import com.to.withdraw.ToUserInfoCallback;
import com.to.withdraw.ToWithdrawManager;
import com.to.withdraw2.activity.main.ToWithdraw2MainActivity;
import com.to.withdraw2.dialog.CardRewardDialog;

/**
 * 提现2.0的对外接口类
 */
public class ToWithdraw2Manager {
    private static final String TAG = "ToWithdraw2Manager";

    /**
     * 用户等级
     */
    public static int sUserLevel;

    /**
     * 提现申请回调
     */
    public static ToWithdraw2Callback sWithdraw2Callback;

    /**
     * 话费奖励回调
     */
    public static ToCardRewardCallback sCardRewardCallback;

    /**
     * Holder idiom: the JVM initializes SingletonHolder on the first getInstance call, so INSTANCE
     * is built lazily, exactly once, and class initialization makes that thread safe.
     */
    private static class SingletonHolder {
        private static final ToWithdraw2Manager INSTANCE = new ToWithdraw2Manager();
    }

    public static ToWithdraw2Manager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * 获取话费余额
     *
     * @param callback 余额获取回调
     */
    public void getCardBalance(final ToBalanceCallback callback) {
        TLog.d("ToSdk", TAG, "getCardBalance");
        // Both balance methods send the same user info request; they differ only in which session
        // value they report on success.
        WithdrawApi.fetchSysUserInfo(new HttpCallback2<String>() {
            @Override
            public void onSuccess(int code, String response) {
                UserInfoResponse userInfo = UserInfoResponse.parse(response);
                // A response that fails to parse is not treated as an error: the session is left
                // as it was and success is still reported with the balance the session already
                // held.
                if (userInfo != null) {
                    SessionManager.getInstance().saveUserInfo(userInfo);
                }

                if (callback != null) {
                    callback.onGetBalanceSuccess(SessionManager.getInstance().getBalance());
                }
            }

            @Override
            public void onFailure(int code, String message) {
                if (callback != null) {
                    callback.onGetBalanceFailed(message);
                }
            }
        });
    }

    /**
     * 获取红包余额
     *
     * @param callback 余额获取回调
     */
    public void getRedPacketBalance(final ToBalanceCallback callback) {
        TLog.d("ToSdk", TAG, "getRedPacketBalance");
        // Same request as getCardBalance, but the success path reports the red packet balance from
        // the session.
        WithdrawApi.fetchSysUserInfo(new HttpCallback2<String>() {
            @Override
            public void onSuccess(int code, String response) {
                UserInfoResponse userInfo = UserInfoResponse.parse(response);
                if (userInfo != null) {
                    SessionManager.getInstance().saveUserInfo(userInfo);
                }

                if (callback != null) {
                    callback.onGetBalanceSuccess(SessionManager.getInstance().getRedPacketBalance());
                }
            }

            @Override
            public void onFailure(int code, String message) {
                if (callback != null) {
                    callback.onGetBalanceFailed(message);
                }
            }
        });
    }

    /**
     * 是否可以展示话费奖励
     *
     * @return 可以展示，返回true；否则返回false
     */
    public boolean isCardRewardAvailable() {
        // The comparison is strict, so a card balance of 94.9 allows the reward and a balance of
        // exactly 95 does not.
        return SessionManager.getInstance().getBalance() < 95;
    }

    /**
     * 展示话费奖励
     *
     * @param activity 当前页面的Activity
     * @param callback 话费奖励回调
     */
    public void showCardReward(Activity activity, ToCardRewardCallback callback) {
        TLog.d("ToSdk", TAG, "showCardReward");
        // When the reward is unavailable, failure is reported synchronously on the caller's thread
        // and sCardRewardCallback is left unchanged, so any earlier callback stays stored.
        if (!isCardRewardAvailable()) {
            TLog.d("ToSdk", "card reward is not available");
            if (callback != null) {
                callback.onCardRewardFailed("card reward is not available");
            }
            return;
        }

        // The callback is stored before the dialog opens; a second showCardReward call replaces
        // it.
        sCardRewardCallback = callback;
        CardRewardDialog.showCardReward(activity);
    }

    /**
     * 获取到用户信息
     *
     * @param callback 用户信息获取回调
     */
    public void getToUserInfo(ToUserInfoCallback callback) {
        TLog.d("ToSdk", TAG, "getToUserInfo");
        // Delegates unchanged to the ToWithdrawManager singleton.
        ToWithdrawManager.getInstance().getToUserInfo(callback);
    }

    /**
     * 展示提现2.0的界面
     *
     * @param context  调用方传递的Activity
     * @param userTier 用户等级
     * @param callback 界面事件回调
     */
    public void showWithdrawPage(Activity context, int userTier, ToWithdraw2Callback callback) {
        TLog.d("ToSdk", TAG, "showWithdrawPage");
        // Level and callback go into static fields because start receives only the context.
        sUserLevel = userTier;
        sWithdraw2Callback = callback;
        ToWithdraw2MainActivity.start(context);
    }

    /**
     * 获取红包奖励
     *
     * @param callback 获取红包奖励回调
     */
    public void getRedPacketReward(final ToRedPacketRewardCallback callback) {
        TLog.d("ToSdk", TAG, "getRedPacketReward");
        // The token is read from the session when the request is made, not when the response
        // arrives.
        WithdrawApi.awardRedPacketByThere(SessionManager.getInstance().getToken(), new HttpCallback2<String>() {
            @Override
            public void onSuccess(int code, String response) {
                // The success callback fires only when the response parses; otherwise the failure
                // callback does. The amount comes from the response and the balance from the
                // session after saving.
                RedPacketResponse redPacketResponse = RedPacketResponse.parse(response);
                if (redPacketResponse != null) {
                    SessionManager.getInstance().saveRedPacketInfo(redPacketResponse);

                    if (callback != null) {
                        // The amount string from the response is converted with
                        // ClickUtils.parseFloat; the balance is read after saveRedPacketInfo has
                        // run.
                        callback.onRedPacketRewardSuccess(ClickUtils.parseFloat(redPacketResponse.getAmount()),
                                SessionManager.getInstance().getRedPacketBalance());
                    }
                } else if (callback != null) {
                    callback.onRedPacketRewardFailed("parse error");
                }
            }

            @Override
            public void onFailure(int code, String message) {
                if (callback != null) {
                    callback.onRedPacketRewardFailed(message);
                }
            }
        });
    }

    /**
     * The private constructor leaves getInstance as the only way to obtain the manager.
     */
    private ToWithdraw2Manager() {
    }
}
