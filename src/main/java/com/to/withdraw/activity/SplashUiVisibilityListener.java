/*
 * Restores full-screen mode on the splash activity each time the system reports the UI as visible
 * again.
 */
package com.to.withdraw.activity;

import android.view.View;

class SplashUiVisibilityListener implements View.OnSystemUiVisibilityChangeListener {

    final ToSplashAdActivity activity;

    SplashUiVisibilityListener(ToSplashAdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSystemUiVisibilityChange(int state) {
        // SYSTEM_UI_FLAG_VISIBLE is 0, so this matches only when every hiding flag has been
        // cleared.
        if (state == View.SYSTEM_UI_FLAG_VISIBLE) {
            activity.setFullScreenUi();
        }
    }
}
