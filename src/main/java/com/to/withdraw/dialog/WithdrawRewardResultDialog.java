/*
 * Shows a title chosen by the fresher flag and the credited amount, then starts a native ad load.
 * Its NativeAdListener gets this dialog and fills adContainer and nativeAd. Both buttons only
 * dismiss, and on detach the rendered ad, if any, is destroyed and dropped.
 */
package com.to.withdraw.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.to.ad.ToAdManager;
import com.to.ad.ToAdParam;
import com.to.ad.nativead.ToNativeAdWrap;
import com.to.base.common.ScreenInfo;
import com.to.base.ui.BaseDialog;
import com.to.withdraw.R;

/**
 * 红包领取结果弹窗: the amount just credited, with a native ad below it.
 */
public class WithdrawRewardResultDialog extends BaseDialog implements View.OnClickListener {
    /**
     * Written by NativeAdListener once the ad is rendered; released when the dialog goes.
     */
    ToNativeAdWrap nativeAd;
    /**
     * The frame the ad is rendered into; it is bound in onCreate before the load starts.
     */
    ViewGroup adContainer;
    /**
     * Shown through String.valueOf rather than two-decimal formatting, e.g. 0.3 shows as 0.3 and
     * 1.0 as 1.0.
     */
    private final float amount;
    private final boolean fresher;

    public WithdrawRewardResultDialog(@NonNull Context context, float amount, boolean fresher) {
        super(context);
        this.amount = amount;
        this.fresher = fresher;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.to_dialog_withdraw_reward_result;
    }

    @Override
    protected int getDialogHeight() {
        return WindowManager.LayoutParams.MATCH_PARENT;
    }

    @Override
    protected int getAnimStyle() {
        return R.style.CustomCenterDialogAnim;
    }

    /**
     * Full screen size, like ToCashBalanceDialog.
     */
    @Override
    protected int getDialogWidth() {
        return ScreenInfo.screenWidth;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fresher reward is the new-user red packet; any other is a plain congratulation.
        ((TextView) findViewById(R.id.tv_title)).setText(fresher ? R.string.to_wd_got_new_user_reward
                : R.string.to_wd_congratulation);
        ((TextView) findViewById(R.id.tv_amount)).setText(
                getContext().getString(R.string.to_wd_x_rmb, String.valueOf(amount)));
        findViewById(R.id.btn_continue_earn).setOnClickListener(this);
        findViewById(R.id.iv_close).setOnClickListener(this);
        adContainer = findViewById(R.id.fl_ad_container);

        // The same scene the red packet dialog preloads while its video plays.
        ToAdParam adParam = new ToAdParam.Builder()
                .adSceneId("49c8442579df")
                .adScene("\u4fe1\u606f\u6d41-\u73b0\u91d1\u7ea2\u5305-\u633d\u7559")
                .build();
        // getHostActivity comes from BaseDialog, and the same adParam is also passed to the
        // listener.
        ToAdManager.getInstance().loadNativeAd(getHostActivity(), adParam, new NativeAdListener(this, adParam));
    }

    @Override
    public void onClick(View view) {
        // Continue and close both only dismiss; the ad is freed in onDetachedFromWindow.
        dismiss();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // nativeAd is null when no ad was rendered; clearing it after onDestroy keeps a second
        // detach from destroying it again.
        if (nativeAd != null) {
            nativeAd.onDestroy();
            nativeAd = null;
        }
    }

    public static void showDialog(Activity activity, float amount, boolean fresher) {
        WithdrawRewardResultDialog dialog = new WithdrawRewardResultDialog(activity, amount, fresher);
        dialog.show();
    }
}
