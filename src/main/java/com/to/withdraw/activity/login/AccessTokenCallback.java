/*
 * Second step of WeChat login: handles the reply to the access token request that
 * ToWXEntryActivity sends. A string result is parsed for the token and openid, which are passed to
 * requestUserInfo. A failure dismisses the dialog and closes the activity, shows a toast, fails
 * and clears any pending cash reward callback, and reports a dot event.
 */
package com.to.withdraw.activity.login;

import com.to.base.common.TLog;
import com.to.base.common.ToastUtils;
import com.to.base.network.RequestCallback;
import com.to.base.network2.DotActionParams;
import com.to.base.network2.WithdrawApi;
import com.to.base.session.SessionManager;
import com.to.withdraw.ToWithdrawManager;

import org.json.JSONException;
import org.json.JSONObject;

class AccessTokenCallback implements RequestCallback {

    final ToWXEntryActivity activity;

    AccessTokenCallback(ToWXEntryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        // The HTTP layer is expected to deliver a String; any other result type would throw a
        // ClassCastException here.
        onAccessTokenSuccess((String) result);
    }

    @Override
    public void onFailure(String msg) {
        TLog.d("ToSdk", "ToWithdrawManager", "getAccessToken fail = " + msg);
        activity.dismissProgressDialog();
        activity.finish();
        ToastUtils.show("获取微信access token失败！");
        if (ToWithdrawManager.sCashRewardCallback != null) {
            ToWithdrawManager.sCashRewardCallback.onCashRewardFailed("获取微信access token失败！");
            // The static callback is cleared after use, so it is notified once per login attempt.
            ToWithdrawManager.sCashRewardCallback = null;
        }
        DotActionParams params = new DotActionParams.Builder()
                .setEventId("1000000044")
                .setErrorKey("err_get_access_token")
                .setErrorMsg(msg)
                .build();
        WithdrawApi.reportDotAction(SessionManager.getInstance().getSessionId(), params, null);
    }

    public void onAccessTokenSuccess(String accessToken) {
        TLog.d("ToSdk", "ToWithdrawManager", "getAccessToken success");
        // If the JSON does not parse, both values stay null and requestUserInfo still runs. For a
        // parsed reply, a missing key gives an empty string through optString.
        String token = null;
        String openId = null;
        try {
            JSONObject jsonObject = new JSONObject(accessToken);
            token = jsonObject.optString("access_token");
            openId = jsonObject.optString("openid");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        activity.requestUserInfo(token, openId);
    }
}
