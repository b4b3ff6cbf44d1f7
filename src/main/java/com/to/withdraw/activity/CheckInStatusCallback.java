/*
 * The check-in block is visible only when the response parses and holds at least one day. A parse
 * failure, an empty list or a failed request sets it to GONE, so it takes no space. If the
 * activity's layout lacks that view, nothing changes.
 */
package com.to.withdraw.activity;

import android.view.View;

import com.to.base.network2.HttpCallback2;
import com.to.base.network2.LotteryCheckInState;
import com.to.withdraw.R;

/**
 * Shows the check-in block (ToLotteryCheckInFragment) only when the activity has check-in days.
 */
class CheckInStatusCallback implements HttpCallback2<String> {

    final ToLotteryActivity activity;

    CheckInStatusCallback(ToLotteryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int code, String result) {
        LotteryCheckInState state = LotteryCheckInState.parse(result);
        show(state != null && !state.days.isEmpty());
    }

    @Override
    public void onFailure(int code, String message) {
        show(false);
    }

    private void show(boolean visible) {
        View checkIn = activity.findViewById(R.id.lay_lottery_check_in);
        if (checkIn != null) {
            checkIn.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
}
