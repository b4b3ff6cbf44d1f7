/*
 * Runs the WeChat login page. onCreate registers a local receiver for the login-finished
 * broadcast. It then prepares the WeChat API, either at once from WxConfig or later through
 * WxConfigCallback after the config is fetched. A tap sends an auth request to the WeChat app. The
 * receiver is registered in onCreate and unregistered in onDestroy, so those two calls must stay
 * paired.
 */
package com.to.withdraw.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.to.base.activity.ToWebViewActivity;
import com.to.base.common.AnimUtil;
import com.to.base.common.ToastUtils;
import com.to.base.config.WxConfig;
import com.to.base.network2.WithdrawApi;
import com.to.withdraw.R;
import com.to.withdraw.ToWithdrawManager;
import com.to.withdraw.helper.WithdrawHelper;

/**
 * 微信登录页. The WeChat answer reaches the app's WXEntryActivity, which binds the user and sends
 * "action_wx_login"; this page then closes.
 */
public class ToWithdrawLoginActivity extends BaseWithdrawActivity implements View.OnClickListener {

    /**
     * Set here, or by WxConfigCallback once the WeChat config has been fetched. Null until then.
     */
    IWXAPI wxApi;
    /**
     * Kept so the same instance can be unregistered in onDestroy.
     */
    private BroadcastReceiver loginReceiver;
    /**
     * Kept so its animation can be cleared in onDestroy.
     */
    private View loginButton;

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, ToWithdrawLoginActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.to_activity_withdraw_login);

        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.tv_user_agreement).setOnClickListener(this);
        findViewById(R.id.tv_privacy_policy).setOnClickListener(this);
        loginButton = findViewById(R.id.btn_wx_login);
        loginButton.setOnClickListener(this);
        AnimUtil.startAnimation(loginButton);

        // 注册微信登录广播
        loginReceiver = new LoginFinishReceiver(this);
        // LocalBroadcastManager only delivers broadcasts sent inside this app's process.
        LocalBroadcastManager.getInstance(this)
                .registerReceiver(loginReceiver, new IntentFilter("action_wx_login"));

        // 初始化微信登录SDK
        if (TextUtils.isEmpty(WxConfig.appId) || TextUtils.isEmpty(WxConfig.appSecret)) {
            // If either value is missing, wxApi stays null until the fetch's callback sets it. A
            // tap before then shows the network error toast.
            WithdrawApi.fetchPayAppConfig(new WxConfigCallback(this));
        } else {
            wxApi = WXAPIFactory.createWXAPI(this, WxConfig.appId, false);
            // The app id is registered before any sendReq, which needs it.
            wxApi.registerApp(WxConfig.appId);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 注销微信登录广播
        LocalBroadcastManager.getInstance(this).unregisterReceiver(loginReceiver);
        if (loginButton != null) {
            loginButton.clearAnimation();
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.btn_wx_login) {
            requestWxLogin();
        } else if (id == R.id.tv_user_agreement) {
            // Without a URL from the app, the server's statement config gives it, as in ToAppStatementDialog.
            ToWebViewActivity.open(this, TextUtils.isEmpty(ToWithdrawManager.sUserAgreementUrl) && WithdrawHelper.statementConfig != null
                    ? WithdrawHelper.statementConfig.getUserAgreementUrl() : ToWithdrawManager.sUserAgreementUrl,
                    getString(R.string.to_wd_user_agreement));
        } else if (id == R.id.tv_privacy_policy) {
            // Same rule as the user agreement: the app's URL wins unless it is empty and a server
            // config exists. If the app's URL is empty and there is no config, that empty value is
            // opened as it is.
            ToWebViewActivity.open(this, TextUtils.isEmpty(ToWithdrawManager.sPrivacyPolicyUrl) && WithdrawHelper.statementConfig != null
                    ? WithdrawHelper.statementConfig.getPrivacyPolicyUrl() : ToWithdrawManager.sPrivacyPolicyUrl,
                    getString(R.string.to_wd_privacy_policy));
        }
    }

    /**
     * 跳转微信进行登录
     */
    private void requestWxLogin() {
        // wxApi is null while the WeChat config is missing.
        if (wxApi == null) {
            ToastUtils.show(R.string.to_wd_network_error);
            return;
        }

        // Without the WeChat app there is nothing to hand the request to, so only a toast is
        // shown.
        if (!wxApi.isWXAppInstalled()) {
            ToastUtils.show(R.string.to_wd_wx_not_install);
        } else {
            SendAuth.Req req = new SendAuth.Req();
            // snsapi_userinfo asks for the user's profile as well as the login code.
            req.scope = "snsapi_userinfo";
            req.state = "wechat_sdk_demo_test";
            // sendReq returns at once. This page learns the outcome only through the broadcast.
            wxApi.sendReq(req);
        }
    }
}
