/*
 * Receives the result of a WeChat authorization and drives the rest of the login. An OK result
 * starts an access token request and then a user info request, through AccessTokenCallback and
 * UserInfoCallback, which call back into this activity. The chain ends in a bindUser call whose
 * reply this activity handles as HttpCallback2. A successful bind stores the login response and
 * sends the local broadcast action_wx_login. Every failure finishes the activity; most also report
 * a dot event, and the later ones also fail and clear any pending sCashRewardCallback.
 */
package com.to.withdraw.activity.login;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.WindowManager;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.to.action.ToActionManager;
import com.to.base.common.TLog;
import com.to.base.common.ToastUtils;
import com.to.base.config.WxConfig;
import com.to.base.network.HttpHelper;
import com.to.base.network2.DotActionParams;
import com.to.base.network2.HttpCallback2;
import com.to.base.network2.LoginResponse;
import com.to.base.network2.WithdrawApi;
import com.to.base.session.SessionManager;
import com.to.withdraw.ToWithdrawManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * IWXAPIEventHandler receives the SDK's onReq and onResp; HttpCallback2 receives the bindUser
 * reply.
 */
public class ToWXEntryActivity extends Activity implements IWXAPIEventHandler, HttpCallback2<String> {

    private IWXAPI api;
    /**
     * Created only on the OK path of onResp; every later exit, success or failure, dismisses it.
     */
    private ProgressDialog progressDialog;
    /**
     * Set by UserInfoCallback just before it calls submitWeChatLogin. It is null when the reply
     * was empty or not valid JSON.
     */
    WeChatUserInfo userInfo;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        api = WXAPIFactory.createWXAPI(this, WxConfig.appId, false);
        // Passes the launching intent to the SDK, which reports the result back through onReq or
        // onResp on this handler.
        api.handleIntent(getIntent(), this);
        TLog.d("ToSdk", "ToWithdrawManager", "ToWXEntryActivity onCreate");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        TLog.d("ToSdk", "ToWithdrawManager", "ToWXEntryActivity onDestroy");
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp resp) {
        TLog.d("ToSdk", "ToWithdrawManager", "errCode = " + resp.errCode, "errStr = " + resp.errStr);
        String errorKey = null;
        String errorMsg = null;
        // Only ERR_OK continues the login; every other code finishes the activity at once.
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                // An OK response here is expected to be a SendAuth.Resp. Its code is the one-time
                // authorization code exchanged for a token next.
                String code = ((SendAuth.Resp) resp).code;
                TLog.d("ToSdk", "ToWithdrawManager", "code = " + code);
                // The dialog appears before the network chain starts and stays until a terminal
                // callback dismisses it.
                showProgressDialog();
                requestAccessToken(code);
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                errorKey = "err_user_cancel";
                errorMsg = resp.errStr;
                finish();
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                errorKey = "err_user_deny";
                errorMsg = resp.errStr;
                finish();
                break;
            // Other codes leave errorKey null, so they finish without a dot event.
            default:
                finish();
                break;
        }
        // Only the cancel and deny cases set errorKey, so only those two report.
        if (errorKey != null) {
            DotActionParams params = new DotActionParams.Builder()
                    .setEventId("1000000044")
                    .setErrorKey(errorKey)
                    .setErrorMsg(errorMsg)
                    .build();
            WithdrawApi.reportDotAction(SessionManager.getInstance().getSessionId(), params, null);
        }
    }

    /**
     * Does nothing if the dialog was never created or is already hidden, so any exit path can call
     * it.
     */
    final void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    private void showProgressDialog() {
        // Each call creates a new dialog and replaces the field. It cannot be cancelled by back or
        // an outside touch, so it stays until dismissProgressDialog.
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setTitle("提示");
        progressDialog.setMessage("登录中，请稍后");
        progressDialog.show();
    }

    /**
     * Builds the OAuth token URL from the WeChat API base, the WxConfig values and the code; the
     * reply goes to AccessTokenCallback.
     */
    private void requestAccessToken(String code) {
        TLog.d("ToSdk", "ToWithdrawManager", "getAccessToken code = " + code);
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(WithdrawApi.getWxApiUrl()).append("/sns/oauth2/access_token");
        stringBuilder.append("?appid=").append(WxConfig.appId);
        stringBuilder.append("&secret=").append(WxConfig.appSecret);
        stringBuilder.append("&code=").append(code);
        stringBuilder.append("&grant_type=authorization_code");
        String tokenUrl = stringBuilder.toString();
        HttpHelper.get(tokenUrl, new AccessTokenCallback(this));
    }

    /**
     * Called by AccessTokenCallback. StringBuilder appends a null argument as the text "null". The
     * reply goes to UserInfoCallback.
     */
    final void requestUserInfo(String accessToken, String openId) {
        TLog.d("ToSdk", "ToWithdrawManager", "getUserInfo", "openId = " + openId);
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(WithdrawApi.getWxApiUrl()).append("/sns/userinfo");
        stringBuilder.append("?access_token=").append(accessToken);
        stringBuilder.append("&openid=").append(openId);

        String userInfoUrl = stringBuilder.toString();
        HttpHelper.get(userInfoUrl, new UserInfoCallback(this));
    }

    /**
     * Final step, called by UserInfoCallback after userInfo is set. It needs a non-null info with
     * a non-empty openId and unionId; otherwise it fails the login like the other error paths.
     */
    final void submitWeChatLogin() {
        WeChatUserInfo info = userInfo;
        if (info == null || TextUtils.isEmpty(info.getOpenId())
                || TextUtils.isEmpty(userInfo.getUnionId())) { // 用户信息、OpenId 或 UnionId 为空
            dismissProgressDialog();
            finish();
            ToastUtils.show("微信授权失败，请重试");
            if (ToWithdrawManager.sCashRewardCallback != null) {
                ToWithdrawManager.sCashRewardCallback.onCashRewardFailed("微信授权失败！");
                ToWithdrawManager.sCashRewardCallback = null;
            }
            DotActionParams params = new DotActionParams.Builder()
                    .setEventId("1000000044")
                    .setErrorKey("err_get_user_info")
                    .setErrorMsg("用户信息为空或OpenId为空或UnionId为空")
                    .build();
            WithdrawApi.reportDotAction(SessionManager.getInstance().getSessionId(), params, null);
            return;
        }
        // Sends the session token and user id together with the WeChat profile. This activity's
        // onSuccess or onFailure receives the reply.
        WithdrawApi.bindUser(SessionManager.getInstance().getToken(), String.valueOf(SessionManager.getInstance().getUserId()),
                info.getHeadImgUrl(), info.getNickname(), info.getOpenId(), info.getUnionId(),
                info.getSex(), this);
    }

    @Override
    public void onSuccess(int code, String data) {
        // A reply that does not parse is not stored, but the activity still closes and the
        // register event and broadcast still go out.
        LoginResponse response = LoginResponse.parse(data);
        if (response != null) {
            SessionManager.getInstance().setLoginResponse(response);
        }
        dismissProgressDialog();
        finish();

        ToActionManager.getInstance().onEventRegister();

        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(this);
        Intent wxLoginIntent = new Intent("action_wx_login");
        // The broadcast is process-local through LocalBroadcastManager and carries no extras.
        localBroadcastManager.sendBroadcast(wxLoginIntent);
    }

    @Override
    public void onFailure(int code, String msg) {
        dismissProgressDialog();
        finish();
        ToastUtils.show(msg);
        String dotEventId;
        // The bind error code picks the dot event id. 10040 and 100004 each have their own id, and
        // any other code, for example 500, reports 1000000044.
        if (10040 == code) {
            dotEventId = "1000000032";
        } else if (100004 == code) {
            dotEventId = "1000000033";
        } else {
            dotEventId = "1000000044";
        }
        DotActionParams params = new DotActionParams.Builder()
                .setEventId(dotEventId)
                .setErrorKey("err_do_bind_user")
                .setErrorMsg(msg)
                .build();
        WithdrawApi.reportDotAction(SessionManager.getInstance().getSessionId(), params, null);
        // The pending callback receives the server message and is then cleared, so it is notified
        // once.
        if (ToWithdrawManager.sCashRewardCallback != null) {
            ToWithdrawManager.sCashRewardCallback.onCashRewardFailed(msg);
            ToWithdrawManager.sCashRewardCallback = null;
        }
    }

    /**
     * Holds the fields of the userinfo reply. Only openId, unionId, nickname, headImgUrl and sex
     * have getters, and those are the fields passed to bindUser.
     */
    static class WeChatUserInfo {
        /**
         * 用户唯一标识
         */
        private String openId;
        /**
         * 用户昵称
         */
        private String nickname;
        /**
         * 用户性别
         */
        private int sex;
        /**
         * 省份
         */
        private String province;
        /**
         * 城市
         */
        private String city;
        /**
         * 国家
         */
        private String country;
        /**
         * 用户头像
         */
        private String headImgUrl;
        /**
         * 用户统一标识
         */
        private String unionId;
        /**
         * 用户设置的语言
         */
        private String language;

        WeChatUserInfo() {

        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setOpenId(String openId) {
            this.openId = openId;
        }

        public String getNickname() {
            return nickname;
        }

        public String getOpenId() {
            return openId;
        }

        public int getSex() {
            return sex;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public void setCountry(String country) {
            this.country = country;
        }

        public void setHeadImgUrl(String headImgUrl) {
            this.headImgUrl = headImgUrl;
        }

        public void setLanguage(String language) {
            this.language = language;
        }

        public String getHeadImgUrl() {
            return headImgUrl;
        }

        /**
         * 解析用户信息json为 WeChatUserInfo 对象
         *
         * @param userInfoJson 用户信息json
         */
        public static WeChatUserInfo parse(String userInfoJson) {
            // Null or empty input returns null before any parsing.
            if (TextUtils.isEmpty(userInfoJson)) {
                return null;
            }
            try {
                JSONObject jsonObject = new JSONObject(userInfoJson);

                WeChatUserInfo userInfo = new WeChatUserInfo();
                // optString turns a missing key into an empty string and optInt turns it into 0. A
                // reply without openid or unionid still yields an object, which submitWeChatLogin
                // then rejects for its empty ids.
                userInfo.setOpenId(jsonObject.optString("openid"));
                userInfo.setNickname(jsonObject.optString("nickname"));
                userInfo.setSex(jsonObject.optInt("sex"));
                userInfo.setLanguage(jsonObject.optString("language"));
                userInfo.setCity(jsonObject.optString("city"));
                userInfo.setProvince(jsonObject.optString("province"));
                userInfo.setCountry(jsonObject.optString("country"));
                userInfo.setHeadImgUrl(jsonObject.optString("headimgurl"));
                userInfo.setUnionId(jsonObject.optString("unionid"));
                return userInfo;
            } catch (JSONException e) {
                // Invalid JSON is logged and gives null, which submitWeChatLogin treats as a
                // failed authorization.
                e.printStackTrace();
                return null;
            }
        }

        public void setUnionId(String unionId) {
            this.unionId = unionId;
        }

        public String getUnionId() {
            return unionId;
        }
    }
}
