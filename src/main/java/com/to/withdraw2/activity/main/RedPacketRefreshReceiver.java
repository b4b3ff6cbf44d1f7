package com.to.withdraw2.activity.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.to.base.network2.WithdrawApi;
import com.to.base.session.SessionManager;

/**
 * A withdraw was applied for: the tiers are fetched again to show the order's state. loadData is
 * not used, since it would register the receiver once more.
 */
class RedPacketRefreshReceiver extends BroadcastReceiver {

    final RedPacketContentFragment fragment;

    RedPacketRefreshReceiver(RedPacketContentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        WithdrawApi.fetchWithdrawConfigList(SessionManager.getInstance().getUserId(),
                SessionManager.getInstance().getToken(), 4, new RedPacketListCallback(fragment));
    }
}
