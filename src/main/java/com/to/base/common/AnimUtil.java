/*
 * Starts an endless pulse on a view.
 */
package com.to.base.common;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

/**
 * Endless "breathing" scale on a call-to-action button; stop it with clearAnimation().
 */
public class AnimUtil {

    public static void startAnimation(View view) {
        // Scales from 100% to 110% around the view's centre, the pivot being 0.5 of its own size.
        ScaleAnimation animation = new ScaleAnimation(1f, 1.1f, 1f, 1.1f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(600);
        animation.setRepeatCount(Animation.INFINITE);
        // The view grows for 600 ms and then shrinks for 600 ms in reverse, so each pulse lasts
        // 1200 ms.
        animation.setRepeatMode(Animation.REVERSE);
        view.startAnimation(animation);
    }
}
