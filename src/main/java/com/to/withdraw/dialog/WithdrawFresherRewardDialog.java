/*
 * Login reward dialog. The button claims the reward directly when the session is logged in;
 * otherwise it starts a WeChat authorisation through the WeChat OpenSDK. A local broadcast for the
 * WeChat login action is registered while the dialog is attached. The dialog is itself the HTTP
 * callback for the claim: a parsed success updates the balance, the saved user info and the red
 * packet config, and opens the result dialog. A parsed success, a failure and both cancel taps
 * notify the global cash reward callback and set it to null. Each exit dismisses the dialog, and
 * detaching unregisters the receiver and stops the button animation.
 */
package com.to.withdraw.dialog;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.to.base.common.AnimUtil;
import com.to.base.common.ClickUtils;
import com.to.base.common.ScreenInfo;
import com.to.base.common.TLog;
import com.to.base.common.ToastUtils;
import com.to.base.network2.AwardResult;
import com.to.base.network2.DotActionParams;
import com.to.base.network2.HttpCallback2;
import com.to.base.network2.RedPacketConfig;
import com.to.base.network2.WithdrawApi;
import com.to.base.session.SessionManager;
import com.to.base.ui.BaseDialog;
import com.to.base.config.WxConfig;
import com.to.withdraw.R;
import com.to.withdraw.ToCashRewardCallback;
import com.to.withdraw.ToWithdrawManager;
import com.to.withdraw.helper.WithdrawHelper;

/**
 * 登录激励弹窗
 */
public class WithdrawFresherRewardDialog extends BaseDialog implements View.OnClickListener,
        HttpCallback2<String> {
    private BroadcastReceiver loginReceiver;
    private ViewGroup loginButton;
    private float amount;
    /**
     * Stays -1 unless setRequestType is called; the value is passed unchanged to the claim
     * request.
     */
    private int requestType = -1;
    int rewardType;

    public WithdrawFresherRewardDialog(@NonNull Context context) {
        super(context);
    }

    public void setRewardType(int type) {
        rewardType = type;
    }

    public void setAmount(float amount){
        this.amount=amount;
    }

    public void setRequestType(int requestType) {
        this.requestType = requestType;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.to_dialog_withdraw_fresher_reward;
    }

    @Override
    protected int getDialogHeight() {
        return WindowManager.LayoutParams.MATCH_PARENT;
    }

    @Override
    protected int getAnimStyle() {
        return R.style.CustomCenterDialogAnim;
    }

    @Override
    protected int getDialogWidth() {
        return ScreenInfo.screenWidth;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_wx_login) {
            checkLoginAndRequest();

            // This event is reported on every tap, whether the tap led to login or to the claim.
            DotActionParams params = new DotActionParams.Builder()
                    .setEventId("1000000021")
                    .build();
            WithdrawApi.reportDotAction(SessionManager.getInstance().getDotUserInfo(), params, null);
        } else if (id == R.id.iv_close) {
            dismiss();
            // Each cancel path notifies the callback and then clears the static reference, so it
            // is told at most once.
            ToCashRewardCallback callback = ToWithdrawManager.sCashRewardCallback;
            if (callback != null) {
                callback.onCashRewardCancel();
                ToWithdrawManager.sCashRewardCallback = null;
            }

            DotActionParams params = new DotActionParams.Builder()
                    .setEventId("1000000022")
                    .build();
            WithdrawApi.reportDotAction(SessionManager.getInstance().getDotUserInfo(), params, null);
        } else if (id == R.id.rl_root) {
            dismiss();
            ToCashRewardCallback callback = ToWithdrawManager.sCashRewardCallback;
            if (callback != null) {
                callback.onCashRewardCancel();
                ToWithdrawManager.sCashRewardCallback = null;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setOnKeyListener(new FresherKeyListener(this));

        findViewById(R.id.rl_root).setOnClickListener(this);
        // iv_bg matches no branch in onClick. Because the listener makes it clickable, it consumes
        // its own taps, so they never reach the rl_root dismissal branch.
        findViewById(R.id.iv_bg).setOnClickListener(this);
        loginButton = findViewById(R.id.btn_wx_login);
        loginButton.setOnClickListener(this);
        AnimUtil.startAnimation(loginButton);
        findViewById(R.id.iv_close).setOnClickListener(this);

        // 注册微信登录广播
        loginReceiver = new LoginStateReceiver(this);
        // Registered with the host activity's LocalBroadcastManager; onDetachedFromWindow
        // unregisters the same receiver instance, so the two calls must stay paired.
        LocalBroadcastManager.getInstance(getHostActivity())
                .registerReceiver(loginReceiver, new IntentFilter("action_wx_login"));

        // 初始化微信登录SDK
        initWeChatApi();

        DotActionParams params = new DotActionParams.Builder()
                .setEventId("1000000018")
                .build();
        WithdrawApi.reportDotAction(SessionManager.getInstance().getDotUserInfo(), params, null);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // 注销微信登录广播
        LocalBroadcastManager.getInstance(getHostActivity()).unregisterReceiver(loginReceiver);

        if (loginButton != null) {
            loginButton.clearAnimation();
        }
    }

    IWXAPI wxApi;

    /**
     * 初始化微信登录SDK
     */
    private void initWeChatApi() {
        // The app id is logged, but the secret is only shown as *** or as empty.
        TLog.d("ToSdk", "ToWithdrawManager", "WX_APP_ID = " + WxConfig.appId,
                "WX_APP_KEY = " + (TextUtils.isEmpty(WxConfig.appSecret) ? "" : "***"));
        // If either credential is missing, the config is fetched from the server and wxApi is not
        // created here, so a login tap in that state shows the network error toast.
        if (TextUtils.isEmpty(WxConfig.appId) || TextUtils.isEmpty(WxConfig.appSecret)) {
            WithdrawApi.fetchPayAppConfig(new FresherConfigCallback(this));
        } else {
            // 创建微信接口API实例
            wxApi = WXAPIFactory.createWXAPI(getContext(), WxConfig.appId, false);
            // 注册微信应用
            wxApi.registerApp(WxConfig.appId);
        }
    }

    private void checkLoginAndRequest() {
        if (SessionManager.getInstance().isLoggedIn()) {
            // 已经登录了，直接领取奖励
            requestReward();
        } else {
            requestWxLogin();
        }
    }

    /**
     * 跳转微信进行登录
     */
    private void requestWxLogin() {
        // wxApi is null when the credentials were missing at creation time.
        if (wxApi == null) {
            ToastUtils.show(R.string.to_wd_network_error);
            return;
        }

        if (!wxApi.isWXAppInstalled()) {
            ToastUtils.show(R.string.to_wd_wx_not_install);
        } else {
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "wechat_sdk_demo_test";
            wxApi.sendReq(req);
        }
    }

    /**
     * Reached when the claim request fails. The callback is told and cleared, and the dialog
     * closes without opening a result dialog.
     */
    @Override
    public void onFailure(int code, String msg) {
        ToCashRewardCallback callback = ToWithdrawManager.sCashRewardCallback;
        if (callback != null) {
            callback.onCashRewardFailed(msg);
            ToWithdrawManager.sCashRewardCallback = null;
        }

        dismiss();
    }

    @Override
    public void onSuccess(int code, String msg) {
        AwardResult result = AwardResult.parse(msg);
        // A reply that cannot be parsed skips all updates and callbacks, but the dialog still
        // closes.
        if (result != null) {
            float amount = ClickUtils.parseFloat(result.getAmount());
            SessionManager.getInstance().setBalance(ClickUtils.parseFloat(result.getBalance()));
            // The new balance is persisted together with the user info.
            SessionManager.getInstance().saveUserInfo();

            RedPacketConfig config = WithdrawHelper.redPacketConfig;
            if (config != null) {
                config.update(result.getRedPacketInfo());
            }

            WithdrawRewardResultDialog.showDialog(getHostActivity(), amount, true);

            ToCashRewardCallback callback = ToWithdrawManager.sCashRewardCallback;
            if (callback != null) {
                callback.onCashRewardSuccess(SessionManager.getInstance().getBalance(), amount);
                ToWithdrawManager.sCashRewardCallback = null;
            }
        }
        dismiss();
    }

    /**
     * 登录成功，领取登录奖励
     */
    final void requestReward() {
        String uid = SessionManager.getInstance().getUserInfo().getUid();
        // A negative amount is replaced by 5. The ternary promotes the result to float, so -1 is
        // sent as "5.0" and 0.3 is sent as "0.3". This dialog receives the reply through onSuccess
        // or onFailure.
        WithdrawApi.doRedPacketAward(uid, (amount < 0 ? 5 : amount) + "", requestType, this);
    }

    /**
     * The fields are set before show; requestReward reads amount and requestType later.
     */
    public static void showDialog(Activity context, int rewardType, float rewardAmount,
                                  int requestType) {
        WithdrawFresherRewardDialog dialog = new WithdrawFresherRewardDialog(context);
        dialog.setRewardType(rewardType);
        dialog.setAmount(rewardAmount);
        dialog.setRequestType(requestType);
        dialog.show();
    }
}
