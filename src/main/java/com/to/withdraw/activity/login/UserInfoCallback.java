/*
 * Third step of WeChat login: handles the reply to the user info request. A result string is
 * parsed into the activity's userInfo, and then submitWeChatLogin runs and validates it. A failure
 * dismisses the dialog and closes the activity, shows a toast, fails and clears any pending cash
 * reward callback, and reports a dot event with error key err_get_user_info.
 */
package com.to.withdraw.activity.login;

import com.to.base.common.TLog;
import com.to.base.common.ToastUtils;
import com.to.base.network.RequestCallback;
import com.to.base.network2.DotActionParams;
import com.to.base.network2.WithdrawApi;
import com.to.base.session.SessionManager;
import com.to.withdraw.ToWithdrawManager;

class UserInfoCallback implements RequestCallback {

    final ToWXEntryActivity activity;

    UserInfoCallback(ToWXEntryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        // The result is cast to String, the type the HTTP layer is expected to deliver.
        onUserInfoSuccess((String) result);
    }

    @Override
    public void onFailure(String msg) {
        TLog.d("ToSdk", "ToWithdrawManager", "getUserInfo fail = " + msg);
        activity.dismissProgressDialog();
        activity.finish();
        ToastUtils.show("获取微信用户信息失败！");
        if (ToWithdrawManager.sCashRewardCallback != null) {
            ToWithdrawManager.sCashRewardCallback.onCashRewardFailed("获取微信用户信息失败！");
            // Cleared after notifying, so the callback fires once per login attempt.
            ToWithdrawManager.sCashRewardCallback = null;
        }
        DotActionParams params = new DotActionParams.Builder()
                .setEventId("1000000044")
                .setErrorKey("err_get_user_info")
                .setErrorMsg(msg)
                .build();
        WithdrawApi.reportDotAction(SessionManager.getInstance().getSessionId(), params, null);
    }

    public void onUserInfoSuccess(String userInfo) {
        TLog.d("ToSdk", "ToWithdrawManager", "getUserInfo success = " + userInfo);
        // parse may return null; it is not checked here because submitWeChatLogin treats a null
        // userInfo as a failure.
        activity.userInfo = ToWXEntryActivity.WeChatUserInfo.parse(userInfo);

        activity.submitWeChatLogin();
    }
}
