/*
 * Retries the red packet claim on the receive dialog each time the login broadcast it is
 * registered for arrives. This skips the login check that the click handler performs.
 */
package com.to.withdraw.dialog;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class WxLoginReceiver extends BroadcastReceiver {
    final WithdrawRewardReceiveDialog dialog;

    WxLoginReceiver(WithdrawRewardReceiveDialog withdrawRewardReceiveDialog) {
        dialog = withdrawRewardReceiveDialog;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        dialog.tryReward();
    }
}
