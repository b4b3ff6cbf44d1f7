/*
 * Runnable that deletes the file at the path it was given when it runs; the caller decides when
 * and on which thread it runs.
 */
package com.to.withdraw.activity;

import com.to.base.common.FileUtil;

import java.io.File;

class FeedbackDeleteFileRunnable implements Runnable {

    final ToWithdrawFeedbackActivity activity;
    final String path;

    FeedbackDeleteFileRunnable(ToWithdrawFeedbackActivity activity, String path) {
        this.activity = activity;
        this.path = path;
    }

    @Override
    public void run() {
        FileUtil.delete(new File(path));
    }
}
