package com.to.withdraw.activity;

import com.to.base.network2.HttpCallback2;
import com.to.base.network2.LotteryData;
import com.to.withdraw.R;

/**
 * The user's draws: fills lotteryData, the left-times text and the start button, and loads the
 * reward video when the next draw needs one.
 */
class LotteryStatusCallback implements HttpCallback2<String> {

    final ToLotteryActivity activity;

    LotteryStatusCallback(ToLotteryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int code, String result) {
        LotteryData data = LotteryData.parse(result);
        if (data == null) {
            return;
        }
        activity.lotteryData = data;
        activity.clickEventId = data.getClickEventId();
        // A video is due once the free draws and extra chances are used up and video draws remain;
        // such a draw is an extra one.
        activity.rewardVideoNeeded = data.isNeedVideo();
        activity.normalLottery = !data.isNeedVideo();
        activity.leftTimesText.setText(activity.getString(R.string.to_wd_lottery_left_times,
            data.getLeftCount() + data.getVideoLeftCount()));
        if (data.getLeftCount() > 0) {
            activity.startText.setText(R.string.to_wd_lottery_start_1);
            activity.startButton.setBackgroundResource(R.drawable.to_lt_btn_lottery);
        } else if (data.isNeedVideo()) {
            activity.startText.setText(R.string.to_wd_lottery_start_2);
            activity.startButton.setBackgroundResource(R.drawable.to_lt_btn_lottery);
        } else {
            activity.startText.setText(R.string.to_wd_lottery_start_4);
            activity.startButton.setBackgroundResource(R.drawable.to_lt_btn_lottery_all_used);
        }
        if (activity.rewardVideoNeeded && activity.rewardVideoAd == null) {
            activity.loadRewardVideo();
        }
    }

    @Override
    public void onFailure(int code, String message) {
        // lotteryData stays null, so the start button ignores taps.
    }
}
