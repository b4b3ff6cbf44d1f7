/*
 * Receives the award response for CardRewardDialog. On success it parses the award, updates the
 * session and the red packet config, records the reward time, switches the dialog to its opened
 * state and reports the amount and card balance. On failure it shows or stores the message and
 * dismisses the dialog. Both paths mark the request done and try to clear the shared callback.
 */
package com.to.withdraw2.dialog;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;

import com.to.base.AppContext;
import com.to.base.common.ClickUtils;
import com.to.base.common.SharedPrefs;
import com.to.base.common.ToastUtils;
import com.to.base.network2.HttpCallback2;
import com.to.base.network2.RedPacketAward;
import com.to.base.network2.RedPacketConfig;
import com.to.base.session.SessionManager;
import com.to.withdraw.R;
import com.to.withdraw.helper.WithdrawHelper;
import com.to.withdraw2.ToWithdraw2Manager;

class CardRewardRequestCallback implements HttpCallback2<String> {

    final CardRewardDialog dialog;

    CardRewardRequestCallback(CardRewardDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(int statusCode, String data) {
        RedPacketAward redPacket = RedPacketAward.parse(data);
        // When parsing yields null, there is no view change and no success callback, but the
        // request is still marked done and the refresh broadcast is still sent.
        if (redPacket != null) {
            SessionManager.getInstance().updateRedPacket(redPacket);
            // The amount is parsed to a float only for the callback; the dialog text uses the raw
            // string.
            float reward = ClickUtils.parseFloat(redPacket.getAmount());
            final RedPacketConfig config = WithdrawHelper.redPacketConfig;
            if (config != null) {
                config.onAwardSuccess(redPacket.getId());
            }
            // Stores the current time in milliseconds in the withdraw preferences.
            SharedPrefs.forName("sp_name_withdraw").applyLong("sp_key_last_red_packet_time", System.currentTimeMillis());

            // Skips the view updates when the dialog no longer has a host activity.
            if (dialog.getHostActivity() != null) {
                dialog.openButton.clearAnimation();
                dialog.openButton.setVisibility(View.INVISIBLE);
                dialog.availableText.setVisibility(View.INVISIBLE);
                dialog.cardImage.setImageResource(R.drawable.to_img_wd2_hongbao_popup_card_opened);
                dialog.resultText.setText(dialog.getHostActivity().getString(R.string.to_wd2_x_rmb_card, redPacket.getAmount()));
                dialog.resultText.setVisibility(View.VISIBLE);
                dialog.continueButton.setVisibility(View.VISIBLE);
            }

            if (ToWithdraw2Manager.sCardRewardCallback != null) {
                // Read after updateRedPacket, so the value comes from the session as updated by
                // this award.
                float balance = SessionManager.getInstance().getCardBalance();
                ToWithdraw2Manager.sCardRewardCallback.onCardRewardSuccess(reward, balance);
            }
        }

        // requestDone must be set before clearCardRewardCallback, which checks it.
        dialog.requestDone = true;
        dialog.clearCardRewardCallback();

        LocalBroadcastManager.getInstance(AppContext.getContext()).sendBroadcast(new Intent("action_refresh_user_ino"));
    }

    @Override
    public void onFailure(int statusCode, String msg) {
        // With ads off, the message shows at once. With ads on, it is kept in toastMessage and
        // shown when the video closes.
        if (!dialog.adEnabled) {
            ToastUtils.show(msg);
        } else {
            dialog.toastMessage = msg;
        }
        if (ToWithdraw2Manager.sCardRewardCallback != null) {
            ToWithdraw2Manager.sCardRewardCallback.onCardRewardFailed(msg);
        }
        dialog.requestDone = true;
        dialog.clearCardRewardCallback();
        dialog.dismiss();
    }
}
