/*
 * Chains the done screen's step animations. When the current step ends, it marks the second step
 * as done and starts the line2 animation, passing on the listener for that animation's end.
 */
package com.to.withdraw.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.to.withdraw.R;

class ApplyDoneStepListener extends AnimatorListenerAdapter {

    final ToWithdrawApplyDoneActivity activity;
    final AnimatorListenerAdapter nextListener;

    ApplyDoneStepListener(ToWithdrawApplyDoneActivity activity, AnimatorListenerAdapter nextListener) {
        this.activity = activity;
        this.nextListener = nextListener;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        activity.wxDealingIcon.setImageResource(R.drawable.to_ic_wd_step_2_done);
        activity.wxDealingStatus.setTextColor(0xff333333);
        // line2 animates to 1 when the result is completed and to 0.5f otherwise. nextListener is
        // passed through so the following step starts only after this one ends.
        activity.line2.startAnim(activity.applyResult.isCompleted() ? 1 : 0.5f, nextListener);
    }
}
