/*
 * Winners are loaded after the prize request whether it succeeds or fails.
 */
package com.to.withdraw.activity;

import com.to.base.network2.HttpCallback2;
import com.to.base.network2.PrizeItem;

import java.util.List;

/**
 * The six prizes onto the wheel; the winners list is reloaded with them.
 */
class LoadPrizesCallback implements HttpCallback2<String> {

    final ToLotteryActivity activity;

    LoadPrizesCallback(ToLotteryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int code, String result) {
        List<PrizeItem> list = PrizeItem.parseList(result);
        // A null parse keeps the earlier prize list and wheel.
        if (list != null) {
            // DrawLotteryCallback matches a drawn prize's id against this list to find the wheel
            // index.
            activity.prizes = list;
            activity.turnTableView.setPrizeConfig(list);
        }
        activity.loadWinners();
    }

    @Override
    public void onFailure(int code, String message) {
        activity.loadWinners();
    }
}
