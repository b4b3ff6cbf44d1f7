package com.to.withdraw.activity.main.coins;

import com.to.base.common.ClickUtils;
import com.to.base.common.ToastUtils;
import com.to.base.network2.BatchCallback;
import com.to.base.network2.HttpCallback2;
import com.to.base.network2.WithdrawConfigBean;
import com.to.base.network2.WithdrawConfigList;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Tiers of one page: the coins page asks for two lists at once (a batch), the cash page for one.
 */
class CoinsTiersCallback implements BatchCallback<String>, HttpCallback2<String> {

    final WithdrawCoinsFragment fragment;

    CoinsTiersCallback(WithdrawCoinsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(List<String> results) {
        // The gold tiers of both lists, by the gold they take, as ToWithdrawManager.getWithdrawInfo
        // orders them.
        List<WithdrawConfigBean> configs = new ArrayList<>();
        for (String json : results) {
            WithdrawConfigList list = WithdrawConfigList.parse(json);
            if (list != null) {
                configs.addAll(list.config);
            }
        }
        Collections.sort(configs, new Comparator<WithdrawConfigBean>() {
            @Override
            public int compare(WithdrawConfigBean o1, WithdrawConfigBean o2) {
                return ClickUtils.parseInt(o1.getGold()) - ClickUtils.parseInt(o2.getGold());
            }
        });
        fragment.onTiersLoaded(configs);
    }

    @Override
    public void onSuccess(int code, String data) {
        WithdrawConfigList list = WithdrawConfigList.parse(data);
        if (list != null) {
            fragment.onTiersLoaded(list.config);
        }
    }

    @Override
    public void onFailure(int code, String msg) {
        ToastUtils.show(msg);
    }
}
