package com.to.withdraw2.activity.main;

import com.to.base.common.ToastUtils;
import com.to.base.network2.CardBean;
import com.to.base.network2.HttpCallback2;

import java.util.List;

/**
 * The seven days of the phone-card sign-in. A reply arriving after the page has closed is dropped.
 */
class RewardsCallback implements HttpCallback2<String> {

    final CardContentFragment fragment;

    RewardsCallback(CardContentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(int code, String data) {
        List<CardBean> list = CardBean.parseList(data);
        if (list != null && fragment.isAdded()) {
            fragment.onRewardsLoaded(list);
        }
    }

    @Override
    public void onFailure(int code, String msg) {
        ToastUtils.show(msg);
    }
}
