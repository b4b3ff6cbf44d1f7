package com.to.withdraw.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;

import com.to.base.ui.BaseDialog;
import com.to.withdraw.R;

/**
 * 挽留弹窗: asks whether to leave the cash red packet unclaimed. Either choice closes it and
 * reports to the listener.
 */
public class WithdrawStayDialog extends BaseDialog implements View.OnClickListener {

    public interface OnStayActionListener {
        void onStay();

        void onLeave();
    }

    private final OnStayActionListener listener;

    public WithdrawStayDialog(@NonNull Context context, OnStayActionListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.to_dialog_withdraw_reward_stay;
    }

    @Override
    protected int getAnimStyle() {
        return R.style.CustomCenterDialogAnim;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the two buttons decide; a tap outside or back does not dismiss silently.
        setCancelable(false);
        findViewById(R.id.btn_yes).setOnClickListener(this);
        findViewById(R.id.btn_no).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        dismiss();
        if (view.getId() == R.id.btn_yes) {
            listener.onStay();
        } else {
            listener.onLeave();
        }
    }

    public static void showDialog(Activity activity, OnStayActionListener listener) {
        new WithdrawStayDialog(activity, listener).show();
    }
}
