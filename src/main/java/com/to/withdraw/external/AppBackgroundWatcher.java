package com.to.withdraw.external;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Counts the app's started pages and tells the popup manager when the last one stops. The
 * out-of-app pages (lock screen, external ads, this popup and its result page) are not counted:
 * they are shown outside the app.
 */
class AppBackgroundWatcher implements Application.ActivityLifecycleCallbacks {

    final ExternalPopupManager manager;
    private int startedCount;

    AppBackgroundWatcher(ExternalPopupManager manager) {
        this.manager = manager;
    }

    private static boolean isAppPage(Activity activity) {
        String name = activity.getClass().getName();
        return !name.startsWith("com.to.external.") && !name.startsWith("com.to.withdraw.external.");
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (isAppPage(activity)) {
            startedCount++;
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (!isAppPage(activity) || startedCount == 0) {
            return;
        }
        startedCount--;
        // A page recreated for a configuration change comes straight back.
        if (startedCount == 0 && !activity.isChangingConfigurations()) {
            manager.showPopup();
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
