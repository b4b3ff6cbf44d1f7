/*
 * Waits for the red-ad activity's ad container to be laid out, then removes itself and loads the
 * red ad sized to the container's measured width.
 */
package com.to.external.activity;

import android.view.ViewTreeObserver;

class WidthLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final ToExternalRedAdActivity activity;

    WidthLayoutListener(ToExternalRedAdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        // Removed first, so that later layout passes do not start more loads.
        activity.adLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        activity.loadRedAd(activity.adLayout.getWidth());
    }
}
