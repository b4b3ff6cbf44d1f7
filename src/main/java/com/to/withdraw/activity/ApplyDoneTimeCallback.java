/*
 * Handles the server reply for the done screen. A successful parsed reply supplies a millisecond
 * timestamp, shown as the success time before the done animation plays. A missing or unsuccessful
 * reply triggers another poll.
 */
package com.to.withdraw.activity;

import com.to.base.network2.HttpCallback2;
import com.to.base.network2.WithdrawApplyResponse;

import java.util.Date;

class ApplyDoneTimeCallback implements HttpCallback2<String> {

    final ToWithdrawApplyDoneActivity activity;

    ApplyDoneTimeCallback(ToWithdrawApplyDoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int code, String data) {
        WithdrawApplyResponse response = WithdrawApplyResponse.parse(data);
        // A reply that does not parse and a reply with a non-success flag are handled the same
        // way, by polling again.
        if (response == null || !response.isSuccess()) {
            activity.pollResult();
        } else {
            long timeMs = response.getTime();
            // getTime is treated as epoch milliseconds and formatted with the activity's shared
            // dateFormat.
            String timeStr = activity.dateFormat.format(new Date(timeMs));
            activity.wxSuccessTime.setText(timeStr);
            activity.showDoneAnimation();
        }
    }

    @Override
    public void onFailure(int code, String msg) {

    }
}
