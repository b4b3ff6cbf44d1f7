package com.to.withdraw.dialog;

import android.text.TextUtils;

import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.to.base.config.WxConfig;
import com.to.base.network2.HttpCallback2;
import com.to.base.network2.WxConfigResponse;

/**
 * Fills the WeChat config from the server and then creates the fresher dialog's WeChat API.
 */
class FresherConfigCallback implements HttpCallback2<String> {

    final WithdrawFresherRewardDialog dialog;

    FresherConfigCallback(WithdrawFresherRewardDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(int code, String result) {
        WxConfigResponse response = WxConfigResponse.parse(result);
        if (response != null) {
            WxConfig.appId = response.getAppId();
            WxConfig.appSecret = response.getAppSecret();
        }
        // WeChat is registered only when both id and secret are present.
        if (!TextUtils.isEmpty(WxConfig.appId) && !TextUtils.isEmpty(WxConfig.appSecret)) {
            dialog.wxApi = WXAPIFactory.createWXAPI(dialog.getContext(), WxConfig.appId, false);
            dialog.wxApi.registerApp(WxConfig.appId);
        }
    }

    @Override
    public void onFailure(int code, String message) {
        // do nothing
    }
}
