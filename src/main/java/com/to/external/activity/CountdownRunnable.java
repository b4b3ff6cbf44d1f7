/*
 * Ticks a once-per-second countdown on the red-ad activity. Each run lowers the activity's seconds
 * counter, writes the new value into the countdown text and reposts the activity's countdownTask
 * until the counter reaches zero, when the close button appears.
 */
package com.to.external.activity;

import android.view.View;

import com.to.base.common.TextUtil;
import com.to.external.R;

class CountdownRunnable implements Runnable {

    final ToExternalRedAdActivity activity;
    CountdownRunnable(ToExternalRedAdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // If either view is gone the run returns without reposting, which also ends the chain.
        if (activity.countdownView == null || activity.closeButton == null) {
            return;
        }
        activity.countdownSeconds--;
        activity.countdownView.setText(TextUtil.fromHtml(String.format(activity.countdownView.getContext().
                getString(R.string.to_get_time_limit), activity.countdownSeconds)));
        // The counter drops before it is shown. Starting from 3, the runs show 2, 1 and then 0; at
        // 0 the close button is shown and no further tick is posted.
        if (activity.countdownSeconds > 0) {
            activity.countdownView.postDelayed(activity.countdownTask, 1000);
        } else {
            activity.closeButton.setVisibility(View.VISIBLE);
            activity.countdownView.removeCallbacks(activity.countdownTask);
        }
    }
}
