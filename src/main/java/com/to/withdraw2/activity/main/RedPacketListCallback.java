/*
 * Fills the red-packet content list from the tier reply: onSuccess replaces the fragment's items
 * with the parsed tiers and hands them to its adapter, while onFailure shows the server's message
 * as a toast.
 */
package com.to.withdraw2.activity.main;

import com.to.base.common.ToastUtils;
import com.to.base.network2.HttpCallback2;
import com.to.base.network2.WithdrawConfigList;

/**
 * The red-packet tiers (list 4) with the state of the user's order on each, refilled in place.
 */
class RedPacketListCallback implements HttpCallback2<String> {

    final RedPacketContentFragment fragment;

    RedPacketListCallback(RedPacketContentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(int code, String data) {
        WithdrawConfigList list = WithdrawConfigList.parse(data);
        // An unparsable reply, or an adapter not yet made, drops the reply and leaves the old list
        // shown.
        if (list != null && fragment.adapter != null) {
            fragment.items.clear();
            fragment.items.addAll(list.config);
            fragment.adapter.setItems(fragment.items);
        }
    }

    @Override
    public void onFailure(int code, String msg) {
        ToastUtils.show(msg);
    }
}
