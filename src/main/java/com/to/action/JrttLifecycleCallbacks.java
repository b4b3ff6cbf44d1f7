package com.to.action;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.bytedance.applog.AppLog;

/**
 * Page tracking for the AppLog SDK: every resumed and paused activity is reported. Registered by
 * JrttAction once AppLog has started.
 */
class JrttLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        AppLog.onResume(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        AppLog.onPause(activity);
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
