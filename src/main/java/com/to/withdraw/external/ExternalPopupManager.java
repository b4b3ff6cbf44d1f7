package com.to.withdraw.external;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.to.base.AppContext;
import com.to.base.common.TLog;

/**
 * Out-of-app red-packet popup: once started, the popup opens each time the user leaves the app
 * (its last page goes to the background). Its receive button brings the user back to claim the
 * reward.
 */
public class ExternalPopupManager {

    private static final String TAG = "ExternalPopupManager";
    /**
     * Coins given by the popup's reward.
     */
    static final int REWARD_VALUE = 100;

    private Application watchedApplication;
    private volatile boolean started;

    private static class InstanceHolder {
        private static final ExternalPopupManager INSTANCE = new ExternalPopupManager();
    }

    private ExternalPopupManager() {
    }

    public static ExternalPopupManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Counts the app's pages from ToSdk.init on, before any page starts; a second call for the same
     * Application changes nothing.
     */
    public synchronized void watch(Application application) {
        if (application == watchedApplication) {
            return;
        }
        watchedApplication = application;
        application.registerActivityLifecycleCallbacks(new AppBackgroundWatcher(this));
    }

    /**
     * From now on (the login has answered) the popup opens each time the user leaves the app.
     */
    public void start() {
        started = true;
        TLog.d(TAG, "start");
    }

    void showPopup() {
        if (!started) {
            return;
        }
        Context context = AppContext.getContext();
        Intent intent = new Intent(context, ToExternalPopupActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("extra_reward_value", REWARD_VALUE);
        TLog.d(TAG, "showPopup", REWARD_VALUE);
        context.startActivity(intent);
    }
}
