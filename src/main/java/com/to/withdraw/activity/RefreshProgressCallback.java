/*
 * Shows the collected and needed counts from the server's progress reply in the lottery page's
 * prize line. If the reply cannot be parsed or the request fails, the line keeps its last text.
 */
package com.to.withdraw.activity;

import com.to.base.network2.HttpCallback2;
import com.to.withdraw.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Collected fragments toward the big prize: {@code {fragments, needed}}.
 */
class RefreshProgressCallback implements HttpCallback2<String> {

    final ToLotteryActivity activity;

    RefreshProgressCallback(ToLotteryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int code, String result) {
        try {
            JSONObject progress = new JSONObject(result);
            // optInt gives 0 for a missing key, so a reply of {"fragments":3,"needed":10} fills
            // the format with 3 and 10, and one of {"fragments":3} fills it with 3 and 0.
            activity.prizeProgressText.setText(activity.getString(R.string.to_wd_lottery_reward_progress,
                progress.optInt("fragments"), progress.optInt("needed")));
        } catch (JSONException e) {
            // keeps the last progress
        }
    }

    @Override
    public void onFailure(int code, String message) {
        // keeps the last progress
    }
}
