/*
 * Handles the result of a coins reward for the coins reward dialog. On success, the head and coins
 * fragments of the host activity are refreshed, the new coin total is shown as a toast and the
 * dialog closes. On failure, only the message is shown and the dialog stays open.
 */
package com.to.withdraw.dialog;

import android.support.v4.app.Fragment;

import com.to.base.common.ToastUtils;
import com.to.withdraw.ToCoinsRewardCallback;
import com.to.withdraw.activity.main.coins.WithdrawCoinsFragment;
import com.to.withdraw.activity.main.head.WithdrawHeadFragment;

import java.util.List;

class WithdrawRewardCoinsCallback implements ToCoinsRewardCallback {
    final ToWithdrawRewardCoinsDialog dialog;

    WithdrawRewardCoinsCallback(ToWithdrawRewardCoinsDialog toWithdrawRewardCoinsDialog) {
        dialog = toWithdrawRewardCoinsDialog;
    }

    @Override
    public void onCoinsRewardSuccess(float coins) {
        // Without an attached activity, the fragment refresh is skipped, but the toast and the
        // dismiss still happen.
        if (dialog.getActivity() != null) {
            List<Fragment> fragments =
                    dialog.getActivity().getSupportFragmentManager().getFragments();
            for (Fragment fragment : fragments) {
                if (fragment instanceof WithdrawHeadFragment) {
                    ((WithdrawHeadFragment) fragment).refresh();
                }

                if (fragment instanceof WithdrawCoinsFragment) {
                    ((WithdrawCoinsFragment) fragment).refresh();
                }
            }
        }

        ToastUtils.show("当前金币：" + coins);
        dialog.dismiss();
    }

    @Override
    public void onCoinsRewardFailed(String msg) {
        ToastUtils.show(msg);
    }
}
