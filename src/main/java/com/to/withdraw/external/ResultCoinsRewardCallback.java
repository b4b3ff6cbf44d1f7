/*
 * Receives the coin reward outcome for the reward result activity. Both success and failure are
 * ignored, so neither the coin amount nor the message reaches the activity.
 */
package com.to.withdraw.external;

import com.to.withdraw.ToCoinsRewardCallback;

class ResultCoinsRewardCallback implements ToCoinsRewardCallback {
    final ToExternalRewardResultActivity activity;

    ResultCoinsRewardCallback(ToExternalRewardResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCoinsRewardSuccess(float coin) {

    }

    @Override
    public void onCoinsRewardFailed(String msg) {

    }
}
