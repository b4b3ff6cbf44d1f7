/*
 * On success, stores the parsed red packet config in WithdrawHelper.redPacketConfig. A failed
 * request leaves the previous value, possibly null, in place.
 */
package com.to.withdraw.helper;

import com.to.base.network2.HttpCallback2;
import com.to.base.network2.RedPacketConfig;

final class RedPacketConfigCallback implements HttpCallback2<String> {
    @Override
    public void onSuccess(int code, String result) {
        WithdrawHelper.redPacketConfig = RedPacketConfig.parse(result);
    }

    @Override
    public void onFailure(int code, String msg) {

    }
}
