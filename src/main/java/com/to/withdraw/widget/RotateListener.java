/*
 * Callbacks for each frame of a turntable spin and for its end.
 */
package com.to.withdraw.widget;

import android.animation.ValueAnimator;

public interface RotateListener {
    void onRotateUpdate(ValueAnimator animation);

    void onRotateEnd(int index, String option);
}
