/*
 * Handles the back key on the card reward dialog. On a back key-down it tells the shared card
 * reward callback that the reward was cancelled, then clears it so the cancel is reported only
 * once.
 */
package com.to.withdraw2.dialog;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.to.withdraw2.ToWithdraw2Manager;

class CardDialogKeyListener implements DialogInterface.OnKeyListener {

    final CardRewardDialog dialog;

    CardDialogKeyListener(CardRewardDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (ToWithdraw2Manager.sCardRewardCallback != null) {
                ToWithdraw2Manager.sCardRewardCallback.onCardRewardCancel();
                ToWithdraw2Manager.sCardRewardCallback = null;
            }
        }
        // Returning false leaves the key to the dialog's usual handling.
        return false;
    }
}
