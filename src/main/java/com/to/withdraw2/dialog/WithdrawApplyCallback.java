/*
 * Handles the withdraw application result for RedPacketDetailDialog. Both outcomes report to
 * ToWithdraw2Manager.sWithdraw2Callback when it is set, show a toast and dismiss the dialog; only
 * success broadcasts action_wd_apply_success.
 */
package com.to.withdraw2.dialog;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.to.base.AppContext;
import com.to.base.common.ClickUtils;
import com.to.base.common.ToastUtils;
import com.to.base.network2.HttpCallback2;
import com.to.base.session.SessionManager;
import com.to.withdraw2.ToWithdraw2Manager;

class WithdrawApplyCallback implements HttpCallback2<String> {

    final RedPacketDetailDialog dialog;

    WithdrawApplyCallback(RedPacketDetailDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(int statusCode, String data) {
        if (ToWithdraw2Manager.sWithdraw2Callback != null) {
            // The remaining balance is computed locally from the session balance, not taken from
            // the response; for example, a balance of 10 and an income of 3 reports 3 and 7.
            float income = ClickUtils.parseFloat(dialog.config.getIncome());
            ToWithdraw2Manager.sWithdraw2Callback.onWithdrawApplySuccess(income, SessionManager.getInstance().getRedPacketBalance() - income);
        }
        ToastUtils.show("提现申请成功");
        dialog.dismiss();

        LocalBroadcastManager.getInstance(AppContext.getContext()).sendBroadcast(new Intent("action_wd_apply_success"));
    }

    @Override
    public void onFailure(int statusCode, String msg) {
        if (ToWithdraw2Manager.sWithdraw2Callback != null) {
            ToWithdraw2Manager.sWithdraw2Callback.onWithdrawApplyFailed(msg);
        }
        ToastUtils.show(msg);
        dialog.dismiss();
    }
}
