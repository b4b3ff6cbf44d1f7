package com.to.withdraw.dialog;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * The WeChat login finished while the fresher dialog was open: the reward is claimed at once.
 */
class LoginStateReceiver extends BroadcastReceiver {
    final WithdrawFresherRewardDialog dialog;

    LoginStateReceiver(WithdrawFresherRewardDialog withdrawFresherRewardDialog) {
        dialog = withdrawFresherRewardDialog;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        dialog.requestReward();
    }
}
