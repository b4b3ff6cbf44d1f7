package com.to.base;

import android.app.Application;
import android.content.Context;

/**
 * Holds the Application for the whole SDK and tracks the current activity. ToSdk.init sets it
 * before any other base class runs.
 */
public final class AppContext {

    private static Application application;
    private static final ActivityTracker activityTracker = new ActivityTracker();

    private AppContext() {
    }

    public static void init(Application app) {
        application = app;
        app.registerActivityLifecycleCallbacks(activityTracker);
    }

    public static Context getContext() {
        return application;
    }

    public static Application getApplication() {
        return application;
    }

    public static ActivityTracker getActivityLifecycle() {
        return activityTracker;
    }
}
