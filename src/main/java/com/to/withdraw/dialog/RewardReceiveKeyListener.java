package com.to.withdraw.dialog;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.to.withdraw.ToWithdrawManager;

/**
 * Reports a cancel when the back key closes the cash red packet dialog.
 */
class RewardReceiveKeyListener implements DialogInterface.OnKeyListener {

    final WithdrawRewardReceiveDialog dialog;

    RewardReceiveKeyListener(WithdrawRewardReceiveDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Acting only on ACTION_DOWN fires the cancel once per press. Returning false keeps
        // default back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (ToWithdrawManager.sCashRewardCallback != null) {
                ToWithdrawManager.sCashRewardCallback.onCashRewardCancel();
                ToWithdrawManager.sCashRewardCallback = null;
            }
        }
        return false;
    }
}
