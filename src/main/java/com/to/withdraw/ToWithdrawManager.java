/*
 * Acts as a process-wide entry point between a host app and a gold-coin and cash-withdrawal
 * backend. init stores the display settings and the exchange rate, starts config loading and
 * location lookup, and then sets mInitSuccess; most other public methods return early until that
 * flag is set. The balance, gold, custom-value and check-in calls go through WithdrawApi with
 * HttpCallback2 listeners, parse the JSON reply, write results into SessionManager and then notify
 * the caller's callback. Amounts are scaled between the caller's unit and server gold by
 * DEFAULT_EXCHANGE_RATE / sExchangeRate. The show methods store the caller's callback and user
 * level in static fields and open activities or dialogs, choosing by login state and
 * fresher-reward status.
 */
package com.to.withdraw;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.to.base.AppContext;
import com.to.base.common.ClickUtils;
import com.to.base.common.TLog;
import com.to.base.common.ToastUtils;
import com.to.base.location.LocationManager;
import com.to.base.session.SessionManager;
import com.to.base.network2.ApiRequest;
import com.to.base.network2.BatchCallback;
import com.to.base.network2.GoldResult;
import com.to.base.network2.HttpCallback2;
import com.to.base.network2.SysUserInfo;
import com.to.base.network2.UserActiveBean;
import com.to.base.network2.WdActivityConfig;
import com.to.base.network2.WithdrawConfigBean;
import com.to.base.network2.WithdrawConfigList;
import com.to.base.network2.WithdrawApi;
import com.to.withdraw.activity.ToLotteryActivity;
import com.to.withdraw.activity.main.ToWithdrawMainActivity;
import com.to.withdraw.dialog.ToCashBalanceDialog;
import com.to.withdraw.dialog.WithdrawFresherRewardDialog;
import com.to.withdraw.dialog.WithdrawRewardReceiveDialog;
import com.to.withdraw.external.ExternalPopupManager;
import com.to.withdraw.helper.WithdrawHelper;
import com.to.withdraw.helper.WithdrawWidgetManager;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ToWithdrawManager {
    public static final String TAG = "ToWithdrawManager";
    /**
     * Starts at -1 and is overwritten by showWithdrawPage and showCashBalance with the level the
     * caller passes; the overloads that take no level store -1.
     */
    public static int sUserLevel = -1;
    /**
     * Caller-side rate set by init. Every gold conversion here uses DEFAULT_EXCHANGE_RATE /
     * sExchangeRate as gold per caller unit, so 10000 gives a factor of 1 and 100 gives 100 gold
     * per unit.
     */
    public static float sExchangeRate = 10000f;
    /**
     * Reference rate: when sExchangeRate equals it, converted balances are formatted with no
     * decimal places instead of two.
     */
    public static final float DEFAULT_EXCHANGE_RATE = 10000f;
    /**
     * Replaced on each successful showWithdrawPage or showCashBalance call, so only the latest
     * caller's callback is kept; it may hold null.
     */
    public static ToWithdrawCallback sWithdrawCallback;
    /**
     * Written by showCashRewardWithMax only after the init, app id and availability checks pass,
     * so a rejected call leaves the previous value.
     */
    public static ToCashRewardCallback sCashRewardCallback;

    /**
     * Icon resource from init; getCoinDrawable swaps in the built-in coin icon only when this
     * holds -1.
     */
    @DrawableRes
    private static int sCoinIconRes;
    /**
     * Label from init; getCoinText falls back to a string resource when it is null or empty.
     */
    private static String sCoinText;
    /**
     * These three values are stored by init and exposed as public statics; nothing in this class
     * reads them.
     */
    public static String sUserAgreementUrl;
    public static String sPrivacyPolicyUrl;
    @LayoutRes
    public static int sAppStatementDialogRes;

    /**
     * Set true by init after config loading and the location request have been started. While it
     * is false, most public methods log and return without calling their callback. Nothing here
     * sets it back to false.
     */
    public static boolean mInitSuccess = false;

    /**
     * The pending one-shot WeChat login receiver, or null when none is waiting; kept so a later
     * registration can unregister the older one.
     */
    private BroadcastReceiver mWxLoginReceiver;

    /**
     * Index values for WithdrawFresherRewardDialog.showDialog; INDEX_CASH is the one passed when
     * the cash reward popup opens.
     */
    public static final int INDEX_COINS = 0;
    public static final int INDEX_CASH = 1;

    /**
     * INSTANCE is built the first time getInstance touches SingletonHolder, not when
     * ToWithdrawManager itself is loaded.
     */
    private static class SingletonHolder {
        private static final ToWithdrawManager INSTANCE = new ToWithdrawManager();  //静态初始化器，由JVM来保证线程安全
    }

    /**
     * Private so that getInstance is the only way to get the shared instance.
     */
    private ToWithdrawManager() {

    }

    public static ToWithdrawManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Must run before the other public calls. mInitSuccess turns true only after loadConfigs and
     * requestLocation have been called, so the widget report and the external popup start with the
     * flag already set. Calling init again overwrites every stored setting and repeats all the
     * startup steps.
     */
    public void init(String coinText, @DrawableRes int coinIcon, String userAgreementUrl,
                     String privacyPolicyUrl, @LayoutRes int appStatementDialogRes, float exchangeRate) {
        sCoinText = coinText;
        sCoinIconRes = coinIcon;
        sUserAgreementUrl = userAgreementUrl;
        sPrivacyPolicyUrl = privacyPolicyUrl;
        sAppStatementDialogRes = appStatementDialogRes;
        sExchangeRate = exchangeRate;

        WithdrawHelper.loadConfigs();

        //请求地理位置信息
        LocationManager.getInstance().requestLocation();

        mInitSuccess = true;

        TLog.i("ToSdk", "requestLocation end");

        // 检测提现小组件
        WithdrawWidgetManager.getInstance().reportWidgetInfo();

        // 调用外部广告弹窗
        ExternalPopupManager.getInstance().start();
    }

    /**
     * Returns the init label, or the default resource string when init received null or empty
     * text, so callers always get a usable label.
     */
    public static String getCoinText() {
        String coinText = sCoinText;
        if (TextUtils.isEmpty(coinText)) {
            coinText = AppContext.getContext().getString(R.string.to_wd_default_coin_text);
        }
        return coinText;
    }

    /**
     * Turns the init icon resource into a Drawable. A resource that does not exist is caught and
     * logged, and the method then returns null instead of throwing.
     */
    public static Drawable getCoinDrawable() {
        int coinIcon = sCoinIconRes;
        // Only -1 selects the default icon. Any other value is passed to getDrawable unchanged,
        // and one with no matching resource ends in the catch below.
        if (coinIcon == -1) {
            coinIcon = R.drawable.to_ic_wd_coin;
        }
        Drawable drawable = null;
        try {
            drawable = ContextCompat.getDrawable(AppContext.getContext(), coinIcon);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
        return drawable;
    }

    /**
     * 获取用户信息
     */
    public void getToUserInfo(final ToUserInfoCallback callback) {
        if (!mInitSuccess) {
            TLog.d("ToSdk", TAG, "mInitSuccess failed");
            return;
        }
        WithdrawApi.fetchSysUserInfo(new HttpCallback2<String>() {
            @Override
            public void onFailure(int code, String failMsg) {
                if (callback != null) {
                    callback.onGetUserInfoFailed(failMsg);
                }
            }

            @Override
            public void onSuccess(int code, String result) {
                SysUserInfo userInfo = SysUserInfo.parse(result);
                // A null parse result keeps the previous session user, and the success callback
                // still fires with that older data.
                if (userInfo != null) {
                    SessionManager.getInstance().setUserInfo(userInfo);
                }
                if (callback != null) {
                    // Built after setUserInfo, so the bound flag reflects the freshly stored
                    // openId.
                    callback.onGetUserInfoSuccess(getToUserInfo());
                }
            }
        });
    }

    /**
     * Built from the session user info; with no user yet, ToUserInfo falls back to the app user id.
     * A non-empty WeChat openId marks the account as bound.
     */
    private ToUserInfo getToUserInfo() {
        SysUserInfo userInfo = SessionManager.getInstance().getUserInfo();
        return new ToUserInfo(userInfo != null && !TextUtils.isEmpty(userInfo.getWxOpenId()), userInfo);
    }

    /**
     * 清空用户金币
     *
     * @param callback 清空结果回调
     */
    public void clearCoinsBalance(final ToClearCoinsBalanceCallback callback) {
        if (!mInitSuccess) {
            TLog.d("ToSdk", TAG, "mInitSuccess failed");
            return;
        }
        WithdrawApi.clearUserGold(new HttpCallback2<String>() {
            @Override
            public void onFailure(int code, String failMsg) {
                if (callback != null) {
                    callback.onClearFailed(failMsg);
                }
            }

            @Override
            public void onSuccess(int code, String result) {
                // Set locally on success alone; the response body is not read for the new value.
                SessionManager.getInstance().setUserGold(0);
                if (callback != null) {
                    callback.onClearSuccess();
                }
                // 刷新提现小组件
                WithdrawWidgetManager.getInstance().reportWidgetInfo();
            }
        });
    }

    /**
     * 注册微信登录成功回调（不关注时请手动反注册）
     *
     * @param callback 登录回调
     */
    public void registerWxLoginCallback(final ToWxLoginSuccessCallback callback) {
        if (!mInitSuccess) {
            TLog.d("ToSdk", TAG, "mInitSuccess failed");
            return;
        }
        // One-shot receiver. It reports the first login broadcast, then unregisters itself and
        // clears the field, so a caller wanting further events must register again. A new
        // registration replaces one still waiting.
        if (mWxLoginReceiver != null) {
            LocalBroadcastManager.getInstance(AppContext.getContext()).unregisterReceiver(mWxLoginReceiver);
        }
        mWxLoginReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (callback != null) {
                    callback.onWxLogin(getToUserInfo());
                }

                // 解除广播注册
                LocalBroadcastManager.getInstance(AppContext.getContext()).unregisterReceiver(mWxLoginReceiver);
                mWxLoginReceiver = null;
            }
        };

        // Registered only after the field holds the new receiver, so onReceive finds it set when
        // it unregisters.
        LocalBroadcastManager.getInstance(AppContext.getContext()).registerReceiver(mWxLoginReceiver,
                new IntentFilter("action_wx_login"));
    }

    /**
     * 获取用户的提现现金数
     *
     * @param callback 获取用户现金回调
     */
    public void getCashBalance(ToCashBalanceCallback callback) {
        if (!mInitSuccess) {
            TLog.d("ToSdk", TAG, "mInitSuccess failed");
            return;
        }
        WithdrawApi.fetchSysUserInfo(new HttpCallback2<String>() {
            @Override
            public void onFailure(int code, String failMsg) {
                if (callback != null) {
                    callback.onGetCashBalanceFailed(failMsg);
                }
            }

            @Override
            public void onSuccess(int code, String result) {
                SysUserInfo userInfo = SysUserInfo.parse(result);
                if (userInfo != null) {
                    SessionManager.getInstance().setUserInfo(userInfo);
                }
                if (callback != null) {
                    callback.onGetCashBalanceSuccess(SessionManager.getInstance().getCashBalance());
                }
            }
        });
    }

    /**
     * 获取用户金币数
     *
     * @param callback 获取用户金币数回调
     */
    public void getCoinsBalance(ToCoinsBalanceCallback callback) {
        if (!mInitSuccess) {
            TLog.d("ToSdk", TAG, "mInitSuccess failed");
            return;
        }

        WithdrawApi.fetchSysUserInfo(new HttpCallback2<String>() {
            @Override
            public void onFailure(int code, String failMsg) {
                if (callback != null) {
                    callback.onGetCoinsBalanceFailed(failMsg);
                }
            }

            @Override
            public void onSuccess(int code, String result) {
                SysUserInfo userInfo = SysUserInfo.parse(result);
                if (userInfo != null) {
                    SessionManager.getInstance().setUserInfo(userInfo);
                }
                if (callback != null) {
                    float userGold = SessionManager.getInstance().getUserGold();
                    // Gold is divided by the gold-per-unit factor, cut to two decimals with
                    // ROUND_DOWN and then formatted. At the default rate the factor is 1 and
                    // "%.0f" drops decimals, so 12345 gold gives "12345". With sExchangeRate 100
                    // the factor is 100, and 12345 gold gives 123.45, formatted as "123.45". The
                    // text is then parsed back into the float the callback takes.
                    String exchangedCash = String.format(DEFAULT_EXCHANGE_RATE - sExchangeRate == 0 ? "%.0f" :
                            "%.2f", BigDecimal.valueOf(userGold / (DEFAULT_EXCHANGE_RATE / sExchangeRate)).setScale(
                            2, BigDecimal.ROUND_DOWN).floatValue());

                    callback.onGetCoinsBalanceSuccess(ClickUtils.parseFloat(exchangedCash));
                }
            }
        });
    }

    /**
     * 获取提现详情
     *
     * @param callback 用户信息回调
     */
    public void getWithdrawInfo(ToWithdrawInfoCallback callback) {
        if (!mInitSuccess) {
            TLog.d("ToSdk", TAG, "mInitSuccess failed");
            return;
        }
        // An empty string when no session user is cached yet; both requests then go out with that
        // empty id.
        final String sysUserId = SessionManager.getInstance().getUserInfo() != null ? SessionManager.getInstance().getUserInfo().getSysUserId() : "";
        WithdrawApi.createRequestBatch(new ApiRequest() {
            @Override
            public void run(HttpCallback2 callback) {
                // 获取默认配置里的信息
                WithdrawApi.fetchDefaultWithdrawConfigList(SessionManager.getInstance().getAppId(), sysUserId, callback);
            }
        }, new ApiRequest() {
            @Override
            public void run(HttpCallback2 callback) {
                // 获取可通过云控修改的默认配置里的信息
                WithdrawApi.fetchPayWithdrawConfigList(SessionManager.getInstance().getAppId(), sysUserId, callback);
            }
        }).execute(new BatchCallback<String>() {
            @Override
            public void onFailure(int code, String failMsg) {
                if (callback != null) {
                    callback.onGetWithdrawInfoFailed(failMsg);
                }
            }

            @Override
            public void onSuccess(List<String> list) {
                if (callback != null) {

                    // Responses that fail to parse are skipped, so one bad list still lets the
                    // other list's tiers through.
                    List<WithdrawConfigBean> configs = new ArrayList<>();
                    for (String json : list) {
                        WithdrawConfigList configList = WithdrawConfigList.parse(json);
                        if (configList != null) {
                            configs.addAll(configList.config);
                        }
                    }

                    // 按所需金币数升序排列
                    Collections.sort(configs, new Comparator<WithdrawConfigBean>() {
                        @Override
                        public int compare(WithdrawConfigBean o1, WithdrawConfigBean o2) {
                            return ClickUtils.parseInt(o1.getGold()) - ClickUtils.parseInt(o2.getGold());
                        }
                    });

                    if (configs.size() > 0) {

                        int userGold = SessionManager.getInstance().getUserGold();

                        WithdrawConfigBean currentWithdraw = null;
                        WithdrawConfigBean nextWithdraw = null;
                        int needGoldToNext = 0;

                        // Scan example: with tiers of 3000, 10000 and 30000 gold and 12000 user
                        // gold, currentWithdraw ends at the 10000 tier and the loop stops at
                        // 30000, so needGoldToNext is 18000. A tier equal to the balance counts as
                        // reached. With 40000 gold nothing stops the loop, so nextWithdraw stays
                        // null and needGoldToNext stays 0. With 1000 gold the first tier stops it
                        // and currentWithdraw stays null.
                        for (WithdrawConfigBean tier : configs) {
                            int nextWithdrawGold = ClickUtils.parseInt(tier.getGold());
                            if (userGold < nextWithdrawGold) {
                                nextWithdraw = tier;
                                needGoldToNext = nextWithdrawGold - userGold;
                                break;
                            }
                            currentWithdraw = tier;
                        }

                        // A missing tier or a missing income string yields 0 cash, so 0 here can
                        // mean either no tier reached or no tier left above.
                        float curWithdrawCash = currentWithdraw != null && currentWithdraw.getIncome() != null ? ClickUtils.parseFloat(currentWithdraw.getIncome()) : 0;
                        float nextWithdrawCash = nextWithdraw != null && nextWithdraw.getIncome() != null ? ClickUtils.parseFloat(nextWithdraw.getIncome()) : 0;

                        ToWithdrawInfo toWithdrawInfo = new ToWithdrawInfo();
                        toWithdrawInfo.curWithdrawCash = curWithdrawCash;
                        toWithdrawInfo.nextWithdrawCash = nextWithdrawCash;
                        toWithdrawInfo.nextWithdrawNeedCoins = needGoldToNext;
                        callback.onGetWithdrawInfoSuccess(toWithdrawInfo);
                    } else {
                        // Reached only when neither response yielded any tier, including the case
                        // where both failed to parse.
                        callback.onGetWithdrawInfoFailed("parse error");
                    }
                }
            }
        });
    }

    /**
     * 获取用户活跃信息
     *
     * @param callback 活跃信息回调
     */
    public void getUserActiveInfo(final ToUserActiveCallback callback) {
        WithdrawApi.fetchUserActiveInfo(SessionManager.getInstance().getUserId(), new HttpCallback2<String>() {
            @Override
            public void onFailure(int code, String failMsg) {
                if (callback != null) {
                    callback.onUserActiveFailed(code, failMsg);
                }
            }

            @Override
            public void onSuccess(int code, String result) {
                UserActiveBean bean = UserActiveBean.parse(result);
                if (bean != null && callback != null) {
                    ToUserActiveInfo info = new ToUserActiveInfo(bean.getActiveDays(), bean.getActiveValue());
                    callback.onUserActiveSuccess(info);
                }
            }
        });
    }

    /**
     * 上报用户活跃值
     *
     * @param activeValue 活跃值
     * @param callback    活跃信息回调
     */
    public void reportUserActiveValue(int activeValue, final ToUserActiveCallback callback) {
        WithdrawApi.reportUserActiveValue(SessionManager.getInstance().getUserId(), activeValue, new HttpCallback2<String>() {
            @Override
            public void onFailure(int code, String failMsg) {
                if (callback != null) {
                    callback.onUserActiveFailed(code, failMsg);
                }
            }

            @Override
            public void onSuccess(int code, String result) {
                UserActiveBean bean = UserActiveBean.parse(result);
                if (bean != null && callback != null) {
                    ToUserActiveInfo info = new ToUserActiveInfo(bean.getActiveDays(), bean.getActiveValue());
                    callback.onUserActiveSuccess(info);
                }
            }
        });
    }

    /**
     * Delegates to WithdrawWidgetManager.requestPinWidget with a fixed string argument; there is
     * no init check.
     */
    public void requestAppWidget(Context context) {
        WithdrawWidgetManager.getInstance().requestPinWidget(context, "4");
    }

    /**
     * 获取本地用户金币数(内部接口，可以提供给外部需要定制相关逻辑时使用)
     *
     * @param callback 获取用户金币数回调
     */
    public void getUserGoldBalance(@NonNull final ToUserGoldCallback callback) {
        if (!mInitSuccess) {
            TLog.d("ToSdk", TAG, "mInitSuccess failed");
            return;
        }
        WithdrawApi.fetchCommonUserGold(new HttpCallback2<String>() {
            @Override
            public void onFailure(int code, String failMsg) {
                if (callback != null) {
                    callback.onUserGoldFailed(failMsg);
                }
            }

            @Override
            public void onSuccess(int code, String result) {
                try {
                    JSONObject json = new JSONObject(result);
                    if (callback != null) {
                        callback.onUserGoldSuccess(json.optInt("gold"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 设置本地用户金币数(内部接口，可以提供给外部需要定制相关逻辑时使用)
     *
     * @param coins    要设置的金币值
     * @param callback 设置用户金币数回调
     */
    public void modifyUserGold(int coins, @NonNull final ToUserGoldCallback callback) {
        if (!mInitSuccess) {
            TLog.d("ToSdk", TAG, "mInitSuccess failed");
            return;
        }
        WithdrawApi.handleCommonUserGold(coins, new HttpCallback2<String>() {
            @Override
            public void onFailure(int code, String failMsg) {
                if (callback != null) {
                    callback.onUserGoldFailed(failMsg);
                }
            }

            @Override
            public void onSuccess(int code, String result) {
                try {
                    JSONObject json = new JSONObject(result);
                    if (callback != null) {
                        callback.onUserGoldSuccess(json.optInt("gold"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 获取本地自定义数值(内部接口，可以提供给外部需要定制相关逻辑时使用)
     *
     * @param key 自定义内容的key
     */
    public void getCustomValue(String key, final ToCustomValueCallback<Double> callback) {
        if (!mInitSuccess) {
            TLog.d("ToSdk", TAG, "mInitSuccess failed");
            return;
        }
        if (TextUtils.isEmpty(key)) {
            if (callback != null) {
                callback.onCustomValueFailed("key is empty!");
            }
            TLog.d("ToSdk", TAG, "key is empty!");
            return;
        }
        WithdrawApi.fetchCommonUserNum(key, new HttpCallback2<String>() {
            @Override
            public void onFailure(int code, String failMsg) {
                if (callback != null) {
                    callback.onCustomValueFailed(failMsg);
                }
            }

            @Override
            public void onSuccess(int code, String result) {
                try {
                    JSONObject json = new JSONObject(result);
                    if (callback != null) {
                        callback.onCustomValueSuccess(json.optDouble("num"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 设置本地自定义数值(内部接口，可以提供给外部需要定制相关逻辑时使用)
     *
     * @param key         自定义内容的key
     * @param customValue 要设置自定义内容
     */
    public void modifyCustomValue(String key, double customValue, final ToCustomValueCallback<Double> callback) {
        if (!mInitSuccess) {
            TLog.d("ToSdk", TAG, "mInitSuccess failed");
            return;
        }
        if (TextUtils.isEmpty(key)) {
            if (callback != null) {
                callback.onCustomValueFailed("key is empty!");
            }
            TLog.d("ToSdk", TAG, "key is empty!");
            return;
        }
        WithdrawApi.updateCommonUserNum(key, customValue, new HttpCallback2<String>() {
            @Override
            public void onFailure(int code, String failMsg) {
                if (callback != null) {
                    callback.onCustomValueFailed(failMsg);
                }
            }

            @Override
            public void onSuccess(int code, String result) {
                try {
                    JSONObject json = new JSONObject(result);
                    if (callback != null) {
                        callback.onCustomValueSuccess(json.optDouble("num"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 获取本地自定义String值(内部接口，可以提供给外部需要定制相关逻辑时使用)
     *
     * @param key 自定义内容的key
     */
    public void getCustomContent(String key, final ToCustomValueCallback<String> callback) {
        if (!mInitSuccess) {
            TLog.d("ToSdk", TAG, "mInitSuccess failed");
            return;
        }
        if (TextUtils.isEmpty(key)) {
            if (callback != null) {
                callback.onCustomValueFailed("key is empty!");
            }
            TLog.d("ToSdk", TAG, "key is empty!");
            return;
        }
        WithdrawApi.fetchCommonUserConfig(key, new HttpCallback2<String>() {
            @Override
            public void onFailure(int code, String failMsg) {
                if (callback != null) {
                    callback.onCustomValueFailed(failMsg);
                }
            }

            @Override
            public void onSuccess(int code, String result) {
                try {
                    JSONObject json = new JSONObject(result);
                    if (callback != null) {
                        callback.onCustomValueSuccess(json.optString("config"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 设置本地自定义String值(内部接口，可以提供给外部需要定制相关逻辑时使用)
     *
     * @param key         自定义内容的key
     * @param customValue 要设置自定义内容
     */
    public void setCustomContent(String key, String customValue, final ToCustomValueCallback<String> callback) {
        if (!mInitSuccess) {
            TLog.d("ToSdk", TAG, "mInitSuccess failed");
            return;
        }
        if (TextUtils.isEmpty(key)) {
            if (callback != null) {
                callback.onCustomValueFailed("key is empty!");
            }
            TLog.d("ToSdk", TAG, "key is empty!");
            return;
        }
        WithdrawApi.setCommonUserConfig(key, customValue, new HttpCallback2<String>() {
            @Override
            public void onFailure(int code, String failMsg) {
                if (callback != null) {
                    callback.onCustomValueFailed(failMsg);
                }
            }

            @Override
            public void onSuccess(int code, String result) {
                try {
                    JSONObject json = new JSONObject(result);
                    if (callback != null) {
                        callback.onCustomValueSuccess(json.optString("config"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 跳转到提现主页外部函数，请传递AppCompatActivity
     *
     * @param activity         提现主页面的activity上下文，以提供返回时的上一级activity
     * @param withdrawCallback SDK返回的用户信息封装固定URL回调
     */
    public void showWithdrawPage(Activity activity, @NonNull ToWithdrawCallback withdrawCallback) {
        if (!mInitSuccess) {
            TLog.d("ToSdk", TAG, "mInitSuccess failed");
            return;
        }
        showWithdrawPage(activity, -1, withdrawCallback);
    }

    /**
     * 跳转到提现主页外部函数，请传递AppCompatActivity
     *
     * @param activity         提现主页面的activity上下文，以提供返回时的上一级activity
     * @param withdrawCallback SDK返回的用户信息封装固定URL回调，不需要可以传{@code null}
     */
    public void showWithdrawPage(Activity activity, int userLevel, ToWithdrawCallback withdrawCallback) {
        if (!mInitSuccess) {
            TLog.d("ToSdk", TAG, "mInitSuccess failed");
            return;
        }
        TLog.d("ToSdk", TAG, "showWithdrawPage");
        if (TextUtils.isEmpty(SessionManager.getInstance().getAppId())) {
            if (withdrawCallback != null) {
                withdrawCallback.onWithdrawApplyFailed("appId为空, 未初始化");
            }
            return;
        }
        sWithdrawCallback = withdrawCallback;
        sUserLevel = userLevel;

        ToWithdrawMainActivity.start(activity, 0);
    }

    /**
     * Fetches the draw config first and opens ToLotteryActivity only if the config parses and the
     * activity is not finishing by the time the response arrives. A failure shows the server
     * message as a toast; there is no init check.
     */
    public void showLotteryPage(final Activity activity) {
        WithdrawApi.fetchDrawConfig(new HttpCallback2<String>() {
            @Override
            public void onFailure(int code, String failMsg) {
                TLog.d("ToSdk", TAG, "failMsg = " + failMsg);
                ToastUtils.show(failMsg);
            }

            @Override
            public void onSuccess(int code, String result) {
                WdActivityConfig activityConfig = WdActivityConfig.parse(result);
                if (null != activityConfig && !activity.isFinishing()) {
                    ToLotteryActivity.start(activity, activityConfig);
                } else {
                    TLog.d("ToSdk", TAG, "activityConfig为空");
                }
            }
        });
    }

    /**
     * 去兑换，返回兑换结果
     *
     * @param coins    扣除的金币值，传递正数
     * @param callback 兑换结果回调
     */
    public void consumeCoins(float coins, @NonNull final ToCoinsConsumeCallback callback) {
        if (!mInitSuccess) {
            TLog.d("ToSdk", TAG, "mInitSuccess failed");
            return;
        }
        if (coins <= 0) {
            if (callback != null) {
                callback.onCoinsConsumeFailed("消耗金币必须大于0");
            }
            return;
        }

        TLog.d("ToSdk", TAG, "consumeCoins");
        final String sysUserId = SessionManager.getInstance().getUserInfo() != null ? SessionManager.getInstance().getUserInfo().getSysUserId() : "";
        // The conversion truncates toward zero. With sExchangeRate 100, 1.5 coins becomes 150
        // gold; at the default rate 0.9 coins becomes 0 gold.
        int realConsumeGold = (int)(coins*(DEFAULT_EXCHANGE_RATE/sExchangeRate));
        WithdrawApi.consumeGold(SessionManager.getInstance().getAppId(), sysUserId, String.valueOf(realConsumeGold), new HttpCallback2<String>() {
            @Override
            public void onFailure(int code, String failMsg) {
                if (callback != null) {
                    callback.onCoinsConsumeFailed(failMsg);
                }
            }

            @Override
            public void onSuccess(int code, String result) {
                // The session gold is updated only if the response parses. The success callback
                // fires either way and reports whatever balance the session then holds, converted
                // as in getCoinsBalance.
                GoldResult goldResult = GoldResult.parse(result);
                if (goldResult != null) {
                    SessionManager.getInstance().updateGoldInfo(goldResult);
                }

                if (callback != null) {
                    float userGold = SessionManager.getInstance().getUserGold();
                    String exchangedCash = String.format(DEFAULT_EXCHANGE_RATE - sExchangeRate == 0 ? "%.0f" :
                            "%.2f", BigDecimal.valueOf(userGold / (DEFAULT_EXCHANGE_RATE / sExchangeRate)).setScale(
                            2, BigDecimal.ROUND_DOWN).floatValue());

                    callback.onCoinsConsumeSuccess(ClickUtils.parseFloat(exchangedCash));
                }
                // 刷新提现小组件
                WithdrawWidgetManager.getInstance().reportWidgetInfo();
            }

        });
    }

    /**
     * 发放金币奖励，返回结果
     *
     * @param coins    发放的金币值，传递正数
     * @param callback 发放结果回调
     */
    public void getCoinsReward(float coins, @NonNull final ToCoinsRewardCallback callback) {
        if (!mInitSuccess) {
            TLog.d("ToSdk", TAG, "mInitSuccess failed");
            return;
        }

        TLog.d("ToSdk", TAG, "getCoinsReward");
        if (TextUtils.isEmpty(SessionManager.getInstance().getAppId())) {
            ToastUtils.show("appId为空, 未初始化");
            return;
        }

        if (coins <= 0) {
            if (callback != null) {
                callback.onCoinsRewardFailed("领取金币必须大于0");
            }
            return;
        }

        final String sysUserId = SessionManager.getInstance().getUserInfo() != null ? SessionManager.getInstance().getUserInfo().getSysUserId() : "";
        int realAwardGold = (int)(coins*(DEFAULT_EXCHANGE_RATE/sExchangeRate));
        WithdrawApi.awardGold(SessionManager.getInstance().getAppId(), sysUserId, String.valueOf(realAwardGold), new HttpCallback2<String>() {
            @Override
            public void onFailure(int code, String failMsg) {
                if (callback != null) {
                    callback.onCoinsRewardFailed(failMsg);
                }
            }

            @Override
            public void onSuccess(int code, String result) {
                GoldResult goldResult = GoldResult.parse(result);
                if (goldResult != null) {
                    SessionManager.getInstance().updateGoldInfo(goldResult);
                }

                if (callback != null) {
                    float userGold = SessionManager.getInstance().getUserGold();
                    String exchangedCash = String.format(DEFAULT_EXCHANGE_RATE - sExchangeRate == 0 ? "%.0f" :
                            "%.2f", BigDecimal.valueOf(userGold / (DEFAULT_EXCHANGE_RATE / sExchangeRate)).setScale(
                            2, BigDecimal.ROUND_DOWN).floatValue());

                    callback.onCoinsRewardSuccess(ClickUtils.parseFloat(exchangedCash));
                }
                // The widget refresh runs whether or not the response parsed and whether or not a
                // callback was given.
                WithdrawWidgetManager.getInstance().reportWidgetInfo();
            }

        });
    }

    /**
     * 签到，返回签到结果
     *
     * @param coins    签到的金币值，不能小于0
     * @param callback 签到结果回调
     */
    public void doCheckIn(float coins, ToCheckInCallback callback) {
        if (!mInitSuccess) {
            TLog.d("ToSdk", TAG, "mInitSuccess failed");
            return;
        }
        TLog.d("ToSdk", TAG, "doCheckIn");
        if (TextUtils.isEmpty(SessionManager.getInstance().getAppId())) {
            ToastUtils.show("appId为空, 未初始化");
            return;
        }
        if (coins < 0) {
            if (callback != null) {
                callback.onCheckInFailed("签到金币必须大于等于0");
            }
            return;
        }
        final String sysUserId = SessionManager.getInstance().getUserInfo() != null ? SessionManager.getInstance().getUserInfo().getSysUserId() : "";
        int realCheckInGold = (int)(coins*(DEFAULT_EXCHANGE_RATE/sExchangeRate));
        WithdrawApi.checkInSimple(SessionManager.getInstance().getAppId(), sysUserId, String.valueOf(realCheckInGold), new HttpCallback2<String>() {
            @Override
            public void onFailure(int code, String failMsg) {
                if (callback != null) {
                    callback.onCheckInFailed(failMsg);
                }
            }

            @Override
            public void onSuccess(int code, String result) {
                GoldResult goldResult = GoldResult.parse(result);
                if (goldResult != null) {
                    SessionManager.getInstance().updateGoldInfo(goldResult);
                    if (callback != null) {
                        float userGold = SessionManager.getInstance().getUserGold();
                        String exchangedCash = String.format(DEFAULT_EXCHANGE_RATE - sExchangeRate == 0 ? "%.0f" :
                                "%.2f", BigDecimal.valueOf(userGold / (DEFAULT_EXCHANGE_RATE / sExchangeRate)).setScale(
                                2, BigDecimal.ROUND_DOWN).floatValue());

                        // Reports the check-in count from the response together with the session
                        // balance after conversion into the caller's unit.
                        callback.onCheckInSuccess(goldResult.getCheckInCount(), ClickUtils.parseFloat(exchangedCash));
                    }
                }
            }

        });
    }

    /**
     * 跳转到提现新人红包弹窗外部函数
     *
     * @param activity           提现主页面的activity上下文，以提供返回时的上一级activity
     * @param cashRewardCallback SDK返回的用户信息封装固定URL回调，不需要可以传{@code null}
     */
    public void showCashReward(@NonNull Activity activity, @NonNull ToCashRewardCallback cashRewardCallback) {
        showCashReward(activity, -1, cashRewardCallback);
    }

    /**
     * 跳转到提现新人红包弹窗外部函数
     *
     * @param activity           提现主页面的activity上下文，以提供返回时的上一级activity
     * @param userLevel          用户等级
     * @param cashRewardCallback SDK返回的用户信息封装固定URL回调，不需要可以传{@code null}
     */
    public void showCashReward(@NonNull Activity activity, int userLevel, @NonNull ToCashRewardCallback cashRewardCallback) {
        showCashRewardWithMax(activity, -1, 10, userLevel, cashRewardCallback);
    }

    /**
     * 跳转到提现新人红包弹窗外部函数
     *
     * @param activity           提现主页面的activity上下文，以提供返回时的上一级activity
     * @param extraCash          外部传入额外现金
     * @param cashRewardCallback SDK返回的用户信息封装固定URL回调，不需要可以传{@code null}
     */
    public void showCashReward(@NonNull Activity activity, float extraCash, @NonNull ToCashRewardCallback cashRewardCallback) {
        showCashRewardWithMax(activity, extraCash, 10, -1, cashRewardCallback);
    }

    /**
     * 跳转到提现新人红包弹窗外部函数
     *
     * @param activity           提现主页面的activity上下文，以提供返回时的上一级activity
     * @param maxClickCount      最后奖励的最大点击次数
     * @param cashRewardCallback SDK返回的用户信息封装固定URL回调，不需要可以传{@code null}
     */
    public void showCashRewardWithMax(@NonNull Activity activity, int maxClickCount, @NonNull ToCashRewardCallback cashRewardCallback) {
        showCashRewardWithMax(activity, -1, maxClickCount, -1, cashRewardCallback);
    }

    /**
     * 跳转到提现新人红包弹窗外部函数
     *
     * @param activity           提现主页面的activity上下文，以提供返回时的上一级activity
     * @param extraCash          外部传入额外现金
     * @param maxClickCount      最后奖励的最大点击次数
     * @param cashRewardCallback SDK返回的用户信息封装固定URL回调，不需要可以传{@code null}
     */
    public void showCashRewardWithMax(@NonNull Activity activity, float extraCash, int maxClickCount, @NonNull ToCashRewardCallback cashRewardCallback) {
        showCashRewardWithMax(activity, extraCash, maxClickCount, -1, cashRewardCallback);
    }

    /**
     * 跳转到提现新人红包弹窗外部函数
     *
     * @param activity           提现主页面的activity上下文，以提供返回时的上一级activity
     * @param extraCash          外部传入额外现金
     * @param maxClickCount      最后奖励的最大点击次数
     * @param userLevel          用户等级
     * @param cashRewardCallback SDK返回的用户信息封装固定URL回调，不需要可以传{@code null}
     */
    public void showCashRewardWithMax(@NonNull Activity activity, float extraCash, int maxClickCount, int userLevel, @NonNull ToCashRewardCallback cashRewardCallback) {
        if (!mInitSuccess) {
            TLog.d("ToSdk", TAG, "mInitSuccess failed");
            return;
        }
        TLog.d("ToSdk", TAG, "showCashReward");
        if (TextUtils.isEmpty(SessionManager.getInstance().getAppId())) {
            TLog.i("ToSdk", "appId为空, 未初始化");
            if (cashRewardCallback != null) {
                cashRewardCallback.onCashRewardFailed("初始化异常，appId为空");
            }
            return;
        }

        if (!isCashRewardAvailable()) {
            TLog.i("ToSdk", "cash reward is not available");
            if (cashRewardCallback != null) {
                cashRewardCallback.onCashRewardFailed("cash reward is not available");
            }
            return;
        }

        sCashRewardCallback = cashRewardCallback;

        if (SessionManager.getInstance().isLogin()) {
            if (SessionManager.getInstance().isFresherRewardReceived()) {
                WithdrawRewardReceiveDialog.showDialog(activity, extraCash, maxClickCount, userLevel);
            } else {
                WithdrawFresherRewardDialog.showDialog(activity, INDEX_CASH, extraCash, userLevel);
            }
        } else {
            WithdrawFresherRewardDialog.showDialog(activity, INDEX_CASH, extraCash, userLevel);
        }
    }

    /**
     * 跳转到提现弹窗
     *
     * @param activity         fragmentActivity Context
     * @param withdrawCallback 向外部提供点击关闭后事件
     */
    public void showCashBalance(@NonNull Activity activity, @NonNull ToWithdrawCallback withdrawCallback) {
        if (!mInitSuccess) {
            TLog.d("ToSdk", TAG, "mInitSuccess failed");
            return;
        }
        showCashBalance(activity, -1, withdrawCallback);
    }

    /**
     * 跳转到提现弹窗
     *
     * @param activity         fragmentActivity Context
     * @param userLevel        用户等级
     * @param withdrawCallback 向外部提供点击关闭后事件
     */
    public void showCashBalance(Activity activity, int userLevel, ToWithdrawCallback withdrawCallback) {
        showCashBalance(activity, userLevel, -1, withdrawCallback);
    }

    /**
     * 跳转到提现弹窗
     *
     * @param activity         fragmentActivity Context
     * @param userLevel        用户等级
     * @param clickCount       点击次数
     * @param withdrawCallback 向外部提供点击关闭后事件
     */
    public void showCashBalance(Activity activity, int userLevel, int clickCount, ToWithdrawCallback withdrawCallback) {
        if (!mInitSuccess) {
            TLog.d("ToSdk", TAG, "mInitSuccess failed");
            return;
        }
        TLog.d("ToSdk", TAG, "showCashBalance");
        if (TextUtils.isEmpty(SessionManager.getInstance().getAppId())) {
            ToastUtils.show("appId为空, 未初始化");
            return;
        }

        sWithdrawCallback = withdrawCallback;
        sUserLevel = userLevel;

        if (SessionManager.getInstance().isLogin()) {
            ToCashBalanceDialog.show(activity);
        } else {
            WithdrawFresherRewardDialog.showDialog(activity, 2, -1, clickCount);
        }
    }

    /**
     * Example: a session cash balance of 94.99 allows the reward, while 95 or more blocks it and
     * showCashRewardWithMax reports failure.
     */
    public boolean isCashRewardAvailable() {
        // 95元不给新人提现红包领取
        return SessionManager.getInstance().getCashBalance() < 95;
    }
}
