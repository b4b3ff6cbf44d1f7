/*
 * Shows a confirmation with one button. The button and a cancel by back key or outside tap each
 * close the dialog and then finish mActivity, so the user also leaves the page behind it.
 */
package com.to.withdraw.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.to.base.ui.BaseDialogFragment;
import com.to.withdraw.R;

/**
 * 反馈提交成功: confirms the sent feedback. Closing it closes the feedback page too.
 */
public class ToWithdrawFeedbackSuccessDialog extends BaseDialogFragment implements View.OnClickListener {

    public static void show(FragmentManager fragmentManager) {
        new ToWithdrawFeedbackSuccessDialog().showDialog(fragmentManager);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.to_dialog_withdraw_feedback_success;
    }

    @Override
    protected int getAnimStyle() {
        return R.style.CustomCenterDialogAnim;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The button id comes from the com.to.tosdk R class, not this module's.
        view.findViewById(com.to.tosdk.R.id.btn_confirm).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        dismiss();
        finishPage();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        // dismiss() does not raise onCancel, so each path finishes the page only once.
        finishPage();
    }

    private void finishPage() {
        // A null or already finishing page is left alone.
        if (mActivity != null && !mActivity.isFinishing()) {
            mActivity.finish();
        }
    }
}
