/*
 * Keeps the activity's feedbackTypeIndex equal to the position chosen in the feedback type
 * spinner. Clearing the selection leaves the last index as it was.
 */
package com.to.withdraw.activity;

import android.view.View;
import android.widget.AdapterView;

class FeedbackSpinnerListener implements AdapterView.OnItemSelectedListener {

    final ToWithdrawFeedbackActivity activity;

    FeedbackSpinnerListener(ToWithdrawFeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        activity.feedbackTypeIndex = position;
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
