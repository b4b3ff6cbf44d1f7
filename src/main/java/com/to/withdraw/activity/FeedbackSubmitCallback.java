/*
 * Reports the result of a feedback submission. Success opens the success dialog on the activity;
 * failure shows the server message as a toast.
 */
package com.to.withdraw.activity;

import com.to.base.common.ToastUtils;
import com.to.base.network2.HttpCallback2;
import com.to.withdraw.dialog.ToWithdrawFeedbackSuccessDialog;

class FeedbackSubmitCallback implements HttpCallback2<String> {

    final ToWithdrawFeedbackActivity activity;

    FeedbackSubmitCallback(ToWithdrawFeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int code, String data) {
        // Skips the dialog once the activity is finishing, so no dialog is added to a closing
        // activity's fragment manager.
        if (activity.isFinishing()) {
            return;
        }
        ToWithdrawFeedbackSuccessDialog.show(activity.getSupportFragmentManager());
    }

    @Override
    public void onFailure(int code, String msg) {
        ToastUtils.show(msg);
    }
}
