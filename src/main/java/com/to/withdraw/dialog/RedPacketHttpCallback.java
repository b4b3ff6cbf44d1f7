/*
 * Handles the server reply to a cash red packet claim sent by the receive dialog. A parsed award
 * updates the session balance and the red packet config, stores the claim time in shared
 * preferences, opens the result dialog and reports success to the global cash reward callback. A
 * failure either shows a toast at once or leaves the message for the ad-close handler. Both paths
 * mark the request done, let the dialog drop the global callback when allowed, and dismiss it.
 */
package com.to.withdraw.dialog;

import com.to.base.common.ClickUtils;
import com.to.base.common.SharedPrefs;
import com.to.base.common.ToastUtils;
import com.to.base.network2.AwardResult;
import com.to.base.network2.HttpCallback2;
import com.to.base.network2.RedPacketConfig;
import com.to.base.session.SessionManager;
import com.to.withdraw.ToCashRewardCallback;
import com.to.withdraw.ToWithdrawManager;
import com.to.withdraw.helper.WithdrawHelper;

class RedPacketHttpCallback implements HttpCallback2<String> {
    final WithdrawRewardReceiveDialog dialog;

    RedPacketHttpCallback(WithdrawRewardReceiveDialog withdrawRewardReceiveDialog) {
        dialog = withdrawRewardReceiveDialog;
    }

    @Override
    public void onSuccess(int code, String msg) {
        AwardResult result = AwardResult.parse(msg);

        // A reply that cannot be parsed skips every update and notification, but it still falls
        // through to closing the dialog.
        if (result != null) {
            float amount = ClickUtils.parseFloat(result.getAmount());

            SessionManager.getInstance().setBalance(ClickUtils.parseFloat(result.getBalance()));
            RedPacketConfig config = WithdrawHelper.redPacketConfig;
            if (config != null) {
                config.update(result.getRedPacketInfo());
            }

            SharedPrefs.forName("sp_name_withdraw")
                    .applyLong("sp_key_last_red_packet_time", System.currentTimeMillis());

            // A dialog cannot be attached to a missing or finishing activity, so the result dialog
            // is skipped in that case while the callback is still notified.
            if (dialog.getHostActivity() != null && !dialog.getHostActivity().isFinishing()) {
                WithdrawRewardResultDialog.showDialog(dialog.getHostActivity(), amount, false);
            }

            ToCashRewardCallback callback = ToWithdrawManager.sCashRewardCallback;
            if (callback != null) {
                callback.onCashRewardSuccess(SessionManager.getInstance().getBalance(), amount);
            }
        }
        // This must be set before clearCallback, which only clears the global callback once the
        // request is done.
        dialog.requestDone = true;
        dialog.clearCallback();
        dialog.dismiss();
    }

    @Override
    public void onFailure(int code, String msg) {
        // With ads enabled, the message is kept in errorMessage and the reward video listener
        // shows it as a toast when the ad closes.
        if (!dialog.adEnabled) { // 广告功能未开启
            ToastUtils.show(msg);
        } else {
            dialog.errorMessage = msg;
        }

        ToCashRewardCallback callback = ToWithdrawManager.sCashRewardCallback;
        if (callback != null) {
            callback.onCashRewardFailed(msg);
        }

        dialog.requestDone = true;
        dialog.clearCallback();
        dialog.dismiss();
    }
}
