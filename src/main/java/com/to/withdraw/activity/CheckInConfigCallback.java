/*
 * On success, parses the state and stores it in fragment.checkInInfo. It then walks the days, up
 * to the shorter of the days list and the icon list, giving each slot one of three icons and its
 * day label. The button image depends on whether every walked day is checked. An unparseable
 * result leaves the fragment untouched.
 */
package com.to.withdraw.activity;

import com.to.base.network2.CheckInDay;
import com.to.base.network2.HttpCallback2;
import com.to.base.network2.LotteryCheckInState;
import com.to.withdraw.R;

/**
 * The 7-day check-in state: marks the checked days and sets the check-in button.
 */
class CheckInConfigCallback implements HttpCallback2<String> {

    /**
     * Day labels by position: index i gets the label for day i + 1.
     */
    private static final int[] DAY_TEXTS = {R.string.to_wd_lottery_day_1, R.string.to_wd_lottery_day_2,
        R.string.to_wd_lottery_day_3, R.string.to_wd_lottery_day_4, R.string.to_wd_lottery_day_5,
        R.string.to_wd_lottery_day_6, R.string.to_wd_lottery_day_7};

    final ToLotteryCheckInFragment fragment;

    CheckInConfigCallback(ToLotteryCheckInFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(int code, String result) {
        LotteryCheckInState state = LotteryCheckInState.parse(result);
        if (state == null) {
            return;
        }
        fragment.checkInInfo = state;
        // Starts true only for a non-empty list, so no days gives the normal button. Each walked
        // day is then ANDed in; 7 days with 3 checked gives false.
        boolean allChecked = !state.days.isEmpty();
        // With 5 days and 7 icons, count is 5 and icons 6 and 7 keep their earlier images.
        int count = Math.min(state.days.size(), fragment.dayIcons.size());
        for (int i = 0; i < count; i++) {
            CheckInDay day = state.days.get(i);
            // The last day holds the box until it is checked.
            if (day.isChecked()) {
                fragment.dayIcons.get(i).setImageResource(R.drawable.to_lt_img_checkin_done);
            } else if (i == fragment.dayIcons.size() - 1) {
                fragment.dayIcons.get(i).setImageResource(R.drawable.to_lt_img_checkin_box);
            } else {
                fragment.dayIcons.get(i).setImageResource(R.drawable.to_lt_img_checkin_none);
            }
            fragment.dayTexts.get(i).setText(DAY_TEXTS[i]);
            allChecked &= day.isChecked();
        }
        fragment.checkInButton.setImageResource(allChecked ? R.drawable.to_lt_btn_cheatin_all : R.drawable.to_lt_btn_cheatin);
    }

    @Override
    public void onFailure(int code, String message) {
        // keeps what is shown
    }
}
