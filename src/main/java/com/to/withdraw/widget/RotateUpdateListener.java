/*
 * Forwards every animation frame to the turntable's current RotateListener; the field is read on
 * each frame, so a listener set mid-spin starts receiving updates.
 */
package com.to.withdraw.widget;

import android.animation.ValueAnimator;

class RotateUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    final TurnTableView turnTable;

    RotateUpdateListener(TurnTableView turnTable) {
        this.turnTable = turnTable;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        if (turnTable.rotateListener != null) {
            turnTable.rotateListener.onRotateUpdate(animation);
        }
    }
}
