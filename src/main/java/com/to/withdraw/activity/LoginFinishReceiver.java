/*
 * Broadcast receiver that closes the login activity when any broadcast it is registered for
 * arrives; the intent's contents are not checked.
 */
package com.to.withdraw.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class LoginFinishReceiver extends BroadcastReceiver {

    final ToWithdrawLoginActivity activity;

    LoginFinishReceiver(ToWithdrawLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.finish();
    }
}
