package com.to.withdraw2.activity.main;

import com.to.base.network2.HttpCallback2;
import com.to.base.network2.WithdrawConfigBean;
import com.to.base.network2.WithdrawConfigList;
import com.to.withdraw.R;

/**
 * The phone-card tiers (list 5): the first one is what the head's button withdraws; the amounts
 * under the progress bar are the first and the last tier.
 */
class CardHeadCallback implements HttpCallback2<String> {

    final CardHeadFragment fragment;

    CardHeadCallback(CardHeadFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(int code, String data) {
        WithdrawConfigList list = WithdrawConfigList.parse(data);
        if (list == null || list.config.isEmpty() || !fragment.isAdded()) {
            return;
        }
        fragment.mConfig = list.config.get(0);
        WithdrawConfigBean last = list.config.get(list.config.size() - 1);
        fragment.mAmountText.setText(fragment.getString(R.string.to_wd_x_rmb, fragment.mConfig.getIncome()));
        fragment.mAmountText2.setText(fragment.getString(R.string.to_wd_x_rmb, last.getIncome()));
        fragment.refreshViews();
    }

    @Override
    public void onFailure(int code, String msg) {
    }
}
