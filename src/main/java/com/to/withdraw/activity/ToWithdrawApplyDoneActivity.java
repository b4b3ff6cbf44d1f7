/*
 * Shows the progress of a submitted withdrawal, using the apply result passed in the launch
 * intent, and finishes at once if that result is missing. onCreate fills in the amount, apply
 * times and transfer tip, then starts the step-line animation chain. pollResult posts the activity
 * itself as a Runnable on the progress layout, so each poll ends in run(), which fetches the
 * payment details by order id. startLoadingAnimation and showDoneAnimation switch the final step
 * between spinning and done. Every finish sends a local action_wd_exit broadcast.
 */
package com.to.withdraw.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.to.base.common.StatusBarUtil;
import com.to.base.common.TextUtil;
import com.to.base.config.AdConfigManager;
import com.to.base.network2.DotActionParams;
import com.to.base.network2.WithdrawApi;
import com.to.base.network2.WithdrawApplyResult;
import com.to.base.session.SessionManager;
import com.to.withdraw.R;
import com.to.withdraw.widget.AnimLineView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The activity is its own Runnable so that pollResult can post it and have run() perform the
 * query.
 */
public class ToWithdrawApplyDoneActivity extends BaseWithdrawActivity implements View.OnClickListener, Runnable {
    private ViewGroup progressLayout;
    private AnimLineView line1;
    AnimLineView line2;
    private TextView applyStatusText;
    private TextView applyTimeText;
    ImageView wxDealingIcon;
    TextView wxDealingStatus;
    private TextView wxDealingTime;
    private ImageView wxSuccessIcon;
    private TextView wxSuccessStatus;
    TextView wxSuccessTime;
    private ViewGroup doneLayout;
    WithdrawApplyResult applyResult;
    /**
     * Counts the polls already scheduled; pollResult stops once this reaches the result's
     * getMaxQueryCount.
     */
    private int pollCount;
    /**
     * Locale.US keeps the digits and separators of the MM-dd HH:mm:ss timestamps the same on every
     * device locale.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm:ss", Locale.US);

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.to_activity_withdraw_apply_done);
        StatusBarUtil.setTranslucent(this, 0, this.findViewById(R.id.fl_title));
        this.applyResult = this.getIntent().getParcelableExtra("extra_wd_apply_result");
        // Without the extra, no views are bound, and the overridden finish still sends the exit
        // broadcast.
        if (this.applyResult == null) {
            this.finish();
        } else {
            String money = this.applyResult.getAmount();
            this.progressLayout = this.findViewById(R.id.rl_progress);
            this.line1 = this.findViewById(R.id.v_line_1);
            this.line2 = this.findViewById(R.id.v_line_2);
            this.applyStatusText = this.findViewById(R.id.tv_apply_status);
            this.applyStatusText.setText(this.getString(R.string.to_wd_x_rmb_already_apply, money));
            this.applyTimeText = this.findViewById(R.id.tv_apply_time);
            this.applyTimeText.setText(this.dateFormat.format(new Date(this.applyResult.getApplyTime())));
            this.wxDealingIcon = this.findViewById(R.id.iv_wx_dealing_status);
            this.wxDealingStatus = this.findViewById(R.id.tv_wx_dealing_status);
            this.wxDealingTime = this.findViewById(R.id.tv_wx_dealing_time);
            this.wxDealingTime.setText(this.dateFormat.format(new Date(this.applyResult.getApplyTime())));
            this.wxSuccessIcon = this.findViewById(R.id.iv_wx_success_status);
            this.wxSuccessStatus = this.findViewById(R.id.tv_wx_success_status);
            String transferTip = this.getString(R.string.to_wd_transfer_tips);
            // A non-empty tip from the withdraw config replaces the default string; it appears in
            // the status line only when the result is not a success.
            if (AdConfigManager.getWithdrawConfig() != null && !TextUtils.isEmpty(AdConfigManager.getWithdrawConfig().withdrawTransferTips)) {
                transferTip = AdConfigManager.getWithdrawConfig().withdrawTransferTips;
            }

            this.wxSuccessStatus.setText(this.applyResult.isSuccess() ? this.getString(R.string.to_wd_wx_deal_success) : transferTip);
            this.wxSuccessTime = this.findViewById(R.id.tv_wx_success_time);
            this.doneLayout = this.findViewById(R.id.ll_done);
            TextView cashAmountText = this.findViewById(R.id.tv_cash_amount);
            cashAmountText.setText(TextUtil.fromHtml(this.getString(R.string.to_wd_congratulation_done, money)));
            TextView txtTransferTips = this.findViewById(R.id.tv_transfer_tips);
            if (AdConfigManager.getWithdrawConfig() != null && !TextUtils.isEmpty(AdConfigManager.getWithdrawConfig().withdrawTransferTips)) {
                txtTransferTips.setText(AdConfigManager.getWithdrawConfig().withdrawTransferTips);
            }

            this.findViewById(R.id.iv_back).setOnClickListener(this);
            this.findViewById(R.id.btn_continue_earn).setOnClickListener(this);
            this.startLineAnimation();
            DotActionParams dotActionParams = new DotActionParams.Builder().setActionId("1000000009").build();
            WithdrawApi.reportDotAction(SessionManager.getInstance().getUserId(), dotActionParams, null);
        }
    }

    /**
     * Every exit path, including the back button, the continue button and the missing-extra case,
     * sends action_wd_exit to local receivers.
     */
    @Override
    public void finish() {
        super.finish();
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("action_wd_exit"));
    }

    @Override
    public void onClick(View v) {
        int vid = v.getId();
        if (vid == R.id.iv_back) {
            this.finish();
        } else if (vid == R.id.btn_continue_earn) {
            this.finish();
            DotActionParams dotActionParams = new DotActionParams.Builder().setActionId("1000000015").build();
            WithdrawApi.reportDotAction(SessionManager.getInstance().getUserId(), dotActionParams, null);
        }

    }

    @Override
    public void run() {
        // Queries by the order id from the apply result; ApplyDoneTimeCallback receives the
        // answer.
        WithdrawApi.fetchPayWithdrawDetails(this.applyResult.getOrderId(), new ApplyDoneTimeCallback(this));
    }

    public static void launch(Activity activity, WithdrawApplyResult applyResult) {
        Intent intent = new Intent(activity, ToWithdrawApplyDoneActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("extra_wd_apply_result", applyResult);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    /**
     * Polls only for successful apply results. For example, with getMaxQueryCount 3, the first
     * call posts after 1000 ms, the next two after 3000 ms each, and a fourth call posts nothing.
     */
    final void pollResult() {
        if (this.applyResult != null && this.applyResult.isSuccess() && this.pollCount < this.applyResult.getMaxQueryCount()) {
            ++this.pollCount;
            long delay = 3000L;
            if (this.pollCount == 1) {
                delay = 1000L;
            }

            // Posting on a view runs run() on the main thread, with the delay counted from this
            // call.
            this.progressLayout.postDelayed(this, delay);
        }

    }

    /**
     * Stops the rotation from startLoadingAnimation, marks the step done, and after 500 ms fades
     * the progress layout out over 250 ms and then the done layout in over 450 ms, about 1200 ms
     * in all.
     */
    final void showDoneAnimation() {
        this.wxSuccessIcon.clearAnimation();
        this.wxSuccessIcon.setImageResource(R.drawable.to_ic_wd_step_3_done);
        this.wxSuccessStatus.setTextColor(-13421773);
        this.wxSuccessTime.setTextColor(-13421773);
        ObjectAnimator progressAlpha = ObjectAnimator.ofFloat(this.progressLayout, View.ALPHA, 1.0F, 0.0F).setDuration(250L);
        ObjectAnimator doneAlpha = ObjectAnimator.ofFloat(this.doneLayout, View.ALPHA, 0.0F, 1.0F).setDuration(450L);
        AnimatorSet set = new AnimatorSet();
        set.playSequentially(progressAlpha, doneAlpha);
        set.setStartDelay(500L);
        set.start();
    }

    /**
     * Spins the icon about its centre once per second, indefinitely, until showDoneAnimation
     * clears it.
     */
    final void startLoadingAnimation() {
        this.wxSuccessIcon.setImageResource(R.drawable.to_ic_wd_step_loading);
        RotateAnimation animation = new RotateAnimation(0.0F, 360.0F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
        animation.setDuration(1000L);
        animation.setInterpolator(new LinearInterpolator());
        animation.setRepeatCount(Animation.INFINITE);
        this.wxSuccessIcon.startAnimation(animation);
    }

    /**
     * Only line1 is started here; it animates to 1.0, and its step listener carries the end
     * listener for the stages that follow.
     */
    private void startLineAnimation() {
        ApplyDoneEndListener endListener = new ApplyDoneEndListener(this);
        ApplyDoneStepListener stepListener = new ApplyDoneStepListener(this, endListener);
        this.line1.startAnim(1.0F, stepListener);
    }
}
