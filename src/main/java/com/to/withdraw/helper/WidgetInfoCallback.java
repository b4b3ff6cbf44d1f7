package com.to.withdraw.helper;

import android.os.Handler;

import com.to.base.common.TLog;
import com.to.base.network2.HttpCallback2;
import com.to.withdraw.ToWidgetInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses withdraw info from the server response and refreshes all widgets.
 */
class WidgetInfoCallback implements HttpCallback2<String> {
    final WithdrawWidgetManager manager;

    WidgetInfoCallback(WithdrawWidgetManager manager) {
        this.manager = manager;
    }

    @Override
    public void onSuccess(int status, String result) {
        TLog.i("test_widget", "获取提现信息成功", result);
        ToWidgetInfo info = new ToWidgetInfo();
        try {
            JSONObject json = new JSONObject(result);
            info.totalWithdrawCount = json.optInt("totalWithdrawCount");
            // gold and leftGold sit inside nested objects sent as JSON strings, so each needs a
            // second parse.
            info.targetCoin = Integer.valueOf(new JSONObject(json.optString("withdrawConfigBo")).optString("gold"));
            info.currentCoin = Integer.valueOf(new JSONObject(json.optString("redpacketInfoBo")).optString("leftGold"));
        } catch (JSONException | NumberFormatException e) {
            // On a JSON error or a gold value that is no integer, fields already set keep their
            // values and the rest stay default. The widgets are still updated.
            e.printStackTrace();
        }
        // new Handler() posts to the looper of the thread running this callback.
        new Handler().post(new WidgetUpdateTask(this, info));
    }

    @Override
    public void onFailure(int status, String msg) {
        // On failure the error is only logged and the widgets are left as they are.
        TLog.i("test_widget", "获取提现信息失败", status, msg);
    }
}
