package com.to.withdraw.activity;

import com.to.base.common.ToastUtils;
import com.to.base.network2.HttpCallback2;
import com.to.base.network2.PrizeItem;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One draw ({@code {index, prize, leftCount}}): the wheel spins to the drawn prize, whose dialog
 * onRotateEnd shows. A refusal (no draws left) is toasted. Either way the status is reloaded.
 */
class DrawLotteryCallback implements HttpCallback2<String> {

    final ToLotteryActivity activity;

    DrawLotteryCallback(ToLotteryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int code, String result) {
        activity.loadLotteryStatus();
        PrizeItem drawn = null;
        try {
            JSONObject prize = new JSONObject(result).optJSONObject("prize");
            if (prize != null) {
                drawn = PrizeItem.parse(prize.toString());
            }
        } catch (JSONException e) {
            // no prize to spin to
        }
        if (drawn == null || activity.prizes == null) {
            return;
        }
        for (int i = 0; i < activity.prizes.size(); i++) {
            if (drawn.getId().equals(activity.prizes.get(i).getId())) {
                activity.turnTableView.spinTo(i);
                return;
            }
        }
    }

    @Override
    public void onFailure(int code, String message) {
        ToastUtils.show(message);
        activity.loadLotteryStatus();
    }
}
