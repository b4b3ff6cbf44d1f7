/*
 * Shows a card reward popup. When WithdrawHelper allows it, a rewarded video is loaded at creation
 * and must be watched before the reward request is made; otherwise the open button requests the
 * reward directly. CardRewardVideoListener and CardRewardRequestCallback write this dialog's
 * flags. clearCardRewardCallback drops the shared ToWithdraw2Manager callback only once the
 * request has finished and, when ads are on, the ad has also closed. Closing the dialog with the
 * close button, the continue button or the root background reports a cancel instead.
 */
package com.to.withdraw2.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.to.ad.ToAdManager;
import com.to.ad.ToAdParam;
import com.to.ad.rewardvideo.ToRewardVideoAd2;
import com.to.base.AppContext;
import com.to.base.common.AnimUtil;
import com.to.base.common.ClickUtils;
import com.to.base.common.ImageLoader;
import com.to.base.common.MachineUtils;
import com.to.base.common.ScreenInfo;
import com.to.base.common.TLog;
import com.to.base.common.ToastUtils;
import com.to.base.network2.WithdrawApi;
import com.to.base.ui.BaseDialog;
import com.to.base.session.SessionManager;
import com.to.withdraw.R;
import com.to.withdraw.helper.WithdrawHelper;
import com.to.withdraw2.ToWithdraw2Manager;

public class CardRewardDialog extends BaseDialog implements View.OnClickListener {

    ImageView cardImage;
    TextView resultText;
    TextView availableText;
    ImageView openButton;
    TextView continueButton;

    /**
     * Fixed in onCreate; it decides whether opening the card goes through the rewarded video or
     * straight to the award request.
     */
    boolean adEnabled;

    boolean adLoaded;
    private boolean adShowing;
    /**
     * Holds the failure message while an ad plays; it is shown as a toast when the ad closes.
     */
    String toastMessage;
    private boolean requesting;
    /**
     * Set when the award request could not start for lack of network. The ad-close toast and the
     * retry in showRewardVideo both read it.
     */
    boolean networkError;
    boolean requestDone;
    boolean adClosed;

    ToRewardVideoAd2 rewardVideoAd;

    public CardRewardDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.to_dialog_withdraw2_card;
    }

    @Override
    protected int getAnimStyle() {
        return R.style.CustomCenterDialogAnim;
    }

    @Override
    protected int getGravity() {
        return ScreenInfo.CENTER;
    }

    @Override
    protected int getDialogWidth() {
        return WindowManager.LayoutParams.MATCH_PARENT;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setOnKeyListener(new CardDialogKeyListener(this));
        // Loading starts here so the ad may be ready by the time the user taps open; until it is,
        // openCard only shows a not-ready toast.
        adEnabled = WithdrawHelper.shouldShowRedPacket();
        if (adEnabled) {
            loadRewardVideo();
        }

        cardImage = findViewById(R.id.iv_card);
        resultText = findViewById(R.id.tv_card_result);
        availableText = findViewById(R.id.tv_wd_available);

        openButton = findViewById(R.id.iv_open);
        openButton.setOnClickListener(this);
        // The animation is stopped again in onDetachedFromWindow and when the card opens.
        AnimUtil.startAnimation(openButton);

        continueButton = findViewById(R.id.btn_continue_earn);
        continueButton.setOnClickListener(this);

        ImageView ivAppIcon = findViewById(R.id.iv_app_icon);
        Drawable appIcon = ClickUtils.getAppIcon(getContext());
        // Only a BitmapDrawable exposes a bitmap that can be rounded with 12dp corners; any other
        // drawable is shown unrounded.
        if (appIcon instanceof BitmapDrawable) {
            ivAppIcon.setImageBitmap(ImageLoader.toRoundedCorners(((BitmapDrawable) appIcon).getBitmap(), ScreenInfo.dp2px(12f)));
        } else {
            ivAppIcon.setImageDrawable(appIcon);
        }

        TextView tvAppName = findViewById(R.id.tv_app_name);
        tvAppName.setText(getContext().getString(R.string.to_wd2_card_reward_tips, ClickUtils.getAppName(getContext())));

        TextView tvCardBalance = findViewById(R.id.tv_card_balance);
        tvCardBalance.setText(getContext().getString(R.string.to_wd_x_rmb, String.valueOf(SessionManager.getInstance().getCardBalance())));
        TextView tvRedPacketBalance = findViewById(R.id.tv_red_packet_balance);
        tvRedPacketBalance.setText(getContext().getString(R.string.to_wd_x_rmb, String.valueOf(SessionManager.getInstance().getRedPacketBalance())));

        findViewById(R.id.iv_close).setOnClickListener(this);
        // iv_bg gets this listener but matches no branch in onClick, so a tap on it is consumed
        // and does nothing.
        findViewById(R.id.iv_bg).setOnClickListener(this);
        findViewById(R.id.rl_root).setOnClickListener(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        if (openButton != null) {
            openButton.clearAnimation();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (R.id.rl_root == id
                || R.id.btn_continue_earn == id
                || R.id.iv_close == id
        ) {
            dismiss();

            if (ToWithdraw2Manager.sCardRewardCallback != null) {
                ToWithdraw2Manager.sCardRewardCallback.onCardRewardCancel();
                ToWithdraw2Manager.sCardRewardCallback = null;
            }
        } else if (R.id.iv_open == id) {
            openCard();
        }
    }

    private void openCard() {
        // When the interval check in WithdrawHelper fails, the tap does nothing further.
        if (!WithdrawHelper.checkRedPacketInterval(getHostActivity())) {
            return;
        }

        // There are three cases. With ads off, the award is requested at once. With the ad loaded,
        // the ad is shown and the request comes from the video callbacks. While the ad is still
        // loading, a toast appears and the user must tap again.
        if (!adEnabled) {
            requestCardReward();
        } else if (adLoaded) {
            showRewardVideo();
        } else {
            ToastUtils.show(R.string.to_wd_ad_not_ready);
        }
    }

    // Drops the card reward callback once the request is done and no ad is still pending
    final void clearCardRewardCallback() {
        // Both CardRewardRequestCallback and the ad-close event call this, and whichever runs
        // second clears the callback. For example, if the request finishes first and the ad closes
        // later, the first call sees adClosed false and keeps the callback, and the second call
        // clears it.
        if (requestDone && (adClosed || !adEnabled)) {
            TLog.d("CardReward", "set ToCardRewardCallback null");
            ToWithdraw2Manager.sCardRewardCallback = null;
        }
    }

    final void requestCardReward() {
        // Both onReward and onRewardedVideoAdPlayEnd call this. Because requesting is private and
        // never cleared in this class, at most one request per dialog reaches WithdrawApi.
        if (requesting) {
            return;
        }

        // This returns before requesting is set, so a later call can still try again once the
        // network is back.
        if (!MachineUtils.isNetworkAvailable(AppContext.getContext())) {
            networkError = true;
            return;
        }

        requesting = true;
        networkError = false;

        String userId = SessionManager.getInstance().getUserId();
        WithdrawApi.awardCost(userId, new CardRewardRequestCallback(this));
    }

    private void loadRewardVideo() {
        ToAdParam param = new ToAdParam.Builder()
                .adSceneId("b0643b954602")
                .adScene("红包激励")
                .build();
        ToAdManager.getInstance().loadRewardVideoAd(getHostActivity(), param, new CardRewardVideoListener(this));
    }

    private void showRewardVideo() {
        // This is the retry path. Once the ad has been shown and the request failed for lack of
        // network, a new tap on open retries the request instead of showing the ad again.
        if (adShowing && networkError) {
            if (!MachineUtils.isNetworkAvailable(AppContext.getContext())) {
                ToastUtils.show(R.string.to_wd_network_error);
                return;
            } else {
                requestCardReward();
            }
            return;
        }

        // adShowing is private and set only here, so each dialog shows the ad at most once.
        if (adLoaded && rewardVideoAd != null && !adShowing) {
            adShowing = true;
            rewardVideoAd.show(getHostActivity());
        }
    }

    public static void showCardReward(Activity activity) {
        CardRewardDialog dialog = new CardRewardDialog(activity);
        dialog.show();
    }
}
