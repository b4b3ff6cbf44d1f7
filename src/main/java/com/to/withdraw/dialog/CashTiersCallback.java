/*
 * Answers the tier request that ToCashBalanceDialog sends on create, writing straight into that
 * dialog's tiers, chosenIndex and adapter.
 */
package com.to.withdraw.dialog;

import com.to.base.common.ToastUtils;
import com.to.base.network2.HttpCallback2;
import com.to.base.network2.WithdrawConfigList;

/**
 * Fills the cash balance dialog's tier list; the first tier starts chosen.
 */
class CashTiersCallback implements HttpCallback2<String> {

    final ToCashBalanceDialog dialog;

    CashTiersCallback(ToCashBalanceDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(int code, String data) {
        WithdrawConfigList list = WithdrawConfigList.parse(data);
        // A reply that does not parse leaves the current list and choice as they were.
        if (list != null) {
            dialog.tiers.clear();
            dialog.tiers.addAll(list.config);
            dialog.chosenIndex = 0;
            dialog.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onFailure(int code, String msg) {
        // A failed fetch only shows the message, so the list stays as it was and Withdraw does
        // nothing while it is empty.
        ToastUtils.show(msg);
    }
}
