package com.to.withdraw2.activity.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * A card sign-in or reward ("action_refresh_user_ino") or a withdraw ("action_wd_apply_success")
 * changed the balances: the head reloads the user and redraws.
 */
class HeadRefreshReceiver extends BroadcastReceiver {

    final HeadFragment fragment;

    HeadRefreshReceiver(HeadFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        fragment.loadUserInfo();
    }
}
