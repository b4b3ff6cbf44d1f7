/*
 * Scheduled splash task that logs and then asks the activity to move to the next screen on the UI
 * thread.
 */
package com.to.withdraw.activity;

import com.to.base.common.TLog;

class GoNextRunnable implements Runnable {

    final ToSplashAdActivity activity;

    GoNextRunnable(ToSplashAdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        TLog.d("ToSdk", "ToSplashAdActivity", "schedule goNext");
        activity.goNextOnUiThread();
    }
}
