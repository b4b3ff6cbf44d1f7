/*
 * Copies the WeChat app id and secret from the server response into the shared WxConfig statics.
 * When both are present, it creates and registers the WeChat API object on the login activity.
 */
package com.to.withdraw.activity;

import android.text.TextUtils;

import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.to.base.config.WxConfig;
import com.to.base.network2.HttpCallback2;
import com.to.base.network2.WxConfigResponse;

class WxConfigCallback implements HttpCallback2<String> {

    final ToWithdrawLoginActivity activity;

    WxConfigCallback(ToWithdrawLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int code, String result) {
        WxConfigResponse response = WxConfigResponse.parse(result);
        if (response != null) {
            WxConfig.appId = response.getAppId();
            WxConfig.appSecret = response.getAppSecret();
        }
        // The check reads the statics rather than the response, so values set earlier are still
        // used when this response does not parse. A failure leaves wxApi untouched.
        if (!TextUtils.isEmpty(WxConfig.appId) && !TextUtils.isEmpty(WxConfig.appSecret)) {
            activity.wxApi = WXAPIFactory.createWXAPI(activity, WxConfig.appId, false);
            activity.wxApi.registerApp(WxConfig.appId);
        }
    }

    @Override
    public void onFailure(int code, String message) {
        // do nothing
    }
}
