/*
 * Ends the withdrawal-done progress animation by polling the apply result again and, when the
 * result reports completion, starting the activity's loading animation.
 */
package com.to.withdraw.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class ApplyDoneEndListener extends AnimatorListenerAdapter {

    final ToWithdrawApplyDoneActivity activity;

    ApplyDoneEndListener(ToWithdrawApplyDoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        activity.pollResult();
        if (activity.applyResult.isCompleted()) {
            activity.startLoadingAnimation();
        }
    }
}
