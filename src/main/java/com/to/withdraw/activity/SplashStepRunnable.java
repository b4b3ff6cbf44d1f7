/*
 * Runnable that calls the splash activity's doGoNext when it runs.
 */
package com.to.withdraw.activity;

class SplashStepRunnable implements Runnable {

    final ToSplashAdActivity activity;

    SplashStepRunnable(ToSplashAdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.doGoNext();
    }
}
