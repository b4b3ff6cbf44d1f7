/*
 * Bridges the end of one spin animation to the turntable's RotateListener, reporting the sector
 * index fixed when the spin began together with an empty option string.
 */
package com.to.withdraw.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class RotateEndListener extends AnimatorListenerAdapter {

    final int sectorIndex;

    final TurnTableView turnTable;

    RotateEndListener(TurnTableView turnTable, int sectorIndex) {
        this.turnTable = turnTable;
        this.sectorIndex = sectorIndex;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        if (turnTable.rotateListener != null) {
            turnTable.rotateListener.onRotateEnd(sectorIndex, "");
        }
    }
}
