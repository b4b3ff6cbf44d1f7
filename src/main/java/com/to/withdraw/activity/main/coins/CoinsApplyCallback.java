package com.to.withdraw.activity.main.coins;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.to.base.common.ClickUtils;
import com.to.base.common.ToastUtils;
import com.to.base.network2.HttpCallback2;
import com.to.base.network2.WithdrawApplyResult;
import com.to.base.network2.WithdrawConfigBean;
import com.to.withdraw.R;
import com.to.withdraw.ToWithdrawCallback;
import com.to.withdraw.ToWithdrawManager;
import com.to.withdraw.activity.ToWithdrawApplyDoneActivity;
import com.to.withdraw.activity.main.head.WithdrawHeadFragment;

/**
 * Result of an apply on one tier, told to the host. A gold order goes on to the apply-done page,
 * which follows it until it is paid; a cash order only redraws the page.
 */
class CoinsApplyCallback implements HttpCallback2<String> {

    final WithdrawCoinsFragment fragment;
    final WithdrawConfigBean tier;

    CoinsApplyCallback(WithdrawCoinsFragment fragment, WithdrawConfigBean tier) {
        this.fragment = fragment;
        this.tier = tier;
    }

    @Override
    public void onSuccess(int code, String data) {
        FragmentActivity activity = fragment.getActivity();
        boolean cash = fragment.index == ToWithdrawManager.INDEX_CASH;
        // A cash order's reply holds only its id; the amount is the tier's.
        WithdrawApplyResult result = cash ? null : WithdrawApplyResult.parse(data);
        float amount = ClickUtils.parseFloat(cash ? tier.getIncome() : result.getAmount());
        ToWithdrawCallback callback = ToWithdrawManager.sWithdrawCallback;
        if (callback != null) {
            // leftCount < 0 means unlimited and stays so; otherwise this apply used one.
            callback.onWithdrawApplySuccess(amount, tier.getLeftCount() < 0 ? tier.getLeftCount() : tier.getLeftCount() - 1);
        }
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (cash) {
            ToastUtils.show(activity.getString(R.string.to_wd_x_rmb_already_apply, tier.getIncome()));
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (f instanceof WithdrawHeadFragment) {
                    ((WithdrawHeadFragment) f).refresh();
                }
            }
            fragment.refresh();
        } else {
            ToWithdrawApplyDoneActivity.launch(activity, result);
        }
    }

    @Override
    public void onFailure(int code, String msg) {
        ToWithdrawCallback callback = ToWithdrawManager.sWithdrawCallback;
        if (callback != null) {
            callback.onWithdrawApplyFailed(msg);
        }
        ToastUtils.show(msg);
    }
}
