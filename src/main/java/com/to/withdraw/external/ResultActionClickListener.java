/*
 * Forwards a click on a view of the reward result activity to that activity's goNext step.
 */
package com.to.withdraw.external;

import android.view.View;

class ResultActionClickListener implements View.OnClickListener {
    final ToExternalRewardResultActivity activity;

    ResultActionClickListener(ToExternalRewardResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.goNext();
    }
}
