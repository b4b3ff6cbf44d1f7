/*
 * Red packet claim dialog. When ads are enabled, onCreate loads a rewarded video and the claim
 * button plays it; the reward video listener then sends the claim, and RedPacketHttpCallback
 * handles the reply. Without ads, the button sends the claim directly. The listeners share state
 * with the dialog through package-private fields, and clearCallback nulls the global cash reward
 * callback only when the request, and the ad if there is one, have both finished. A logged-out tap
 * opens the login activity, and a WeChat login broadcast retries the claim.
 */
package com.to.withdraw.dialog;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Html;
import android.text.TextUtils;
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
import com.to.base.config.AdConfigManager;
import com.to.base.network2.DotActionParams;
import com.to.base.network2.WithdrawApi;
import com.to.base.session.SessionManager;
import com.to.base.ui.BaseDialog;
import com.to.withdraw.R;
import com.to.withdraw.ToCashRewardCallback;
import com.to.withdraw.ToWithdrawManager;
import com.to.withdraw.activity.ToWithdrawLoginActivity;
import com.to.withdraw.helper.WithdrawHelper;

/**
 * 红包领取弹窗
 */
public class WithdrawRewardReceiveDialog extends BaseDialog implements View.OnClickListener,
        WithdrawStayDialog.OnStayActionListener {
    private BroadcastReceiver loginReceiver;
    private float amount;
    private int maxReward;
    private int requestType = -1;

    public WithdrawRewardReceiveDialog(@NonNull Context context, float amount, int maxReward,
                                       int requestType) {
        super(context);
        this.amount = amount;
        this.maxReward = maxReward;
        this.requestType = requestType;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.to_dialog_withdraw_reward_receive;
    }

    @Override
    protected int getDialogHeight() {
        return WindowManager.LayoutParams.MATCH_PARENT;
    }

    @Override
    protected int getAnimStyle() {
        return R.style.CustomCenterDialogAnim;
    }

    @Override
    protected int getDialogWidth() {
        return ScreenInfo.screenWidth;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_close) {
            // Closing does not dismiss directly. The stay dialog either clicks receive again
            // through onStay or closes this dialog through onLeave.
            WithdrawStayDialog.showDialog(getHostActivity(), this);

            DotActionParams params = new DotActionParams.Builder()
                    .setEventId("1000000024")
                    .build();
            WithdrawApi.reportDotAction(SessionManager.getInstance().getDotUserInfo(), params, null);
        } else if (id == R.id.btn_receive) {
            // A logged-out tap opens the login activity and leaves this dialog open.
            // WxLoginReceiver later calls tryReward directly, which skips this check.
            if (!SessionManager.getInstance().isLoggedIn()) {
                ToastUtils.show(R.string.to_wd_toast_login);
                ToWithdrawLoginActivity.start(getHostActivity());
                return;
            }

            tryReward();

            DotActionParams params = new DotActionParams.Builder()
                    .setEventId("1000000023")
                    .build();
            WithdrawApi.reportDotAction(SessionManager.getInstance().getDotUserInfo(), params, null);
        } else if (id == R.id.rl_root) {
            dismiss();
            ToCashRewardCallback callback = ToWithdrawManager.sCashRewardCallback;
            if (callback != null) {
                callback.onCashRewardCancel();
                ToWithdrawManager.sCashRewardCallback = null;
            }
        }
    }

    boolean noNetwork;
    private boolean requesting;
    boolean adEnabled;
    String errorMessage;
    boolean adClosed;
    boolean requestDone;

    final void clearCallback() {
        // Example with ads: the reply arrives while the video still plays, so requestDone is true
        // but adClosed is false and the callback is kept for the close event; the close handler
        // calls this method again and clears it. Without ads, the reply alone is enough.
        if (requestDone && (adClosed || !adEnabled)) {
            TLog.d("CashReward", "set ToCashRewardCallback null");
            ToWithdrawManager.sCashRewardCallback = null;
        }
    }

    final void tryReward() {
        // If the interval check returns false, the tap ends here with nothing else done.
        if (!WithdrawHelper.checkRedPacketInterval(getHostActivity())) {
            return;
        }

        if (!adEnabled) { // 没有广告，直接领取
            requestRedPacket();
            return;
        }

        if (this.adLoaded) {
            showRewardVideo();
        } else {
            if (dismissWhenNotReady) {
                dismiss();
            }
            ToastUtils.show(R.string.to_wd_ad_not_ready);
        }
    }

    /**
     * 请求领取现金红包
     */
    final void requestRedPacket() {
        // The flag is set only once a request has actually been sent, so every later call is
        // dropped.
        if (this.requesting) {
            return;
        }

        // When offline, no request goes out and requesting stays false. noNetwork tells the
        // ad-close handler to keep the dialog open and lets showRewardVideo retry later.
        if (!MachineUtils.isNetworkAvailable(AppContext.getContext())) {
            this.noNetwork = true;
            return;
        }
        this.requesting = true;
        this.noNetwork = false;

        String uid = SessionManager.getInstance().getUserInfo().getUid();
        // The amount is sent as float text; for example, 0.5 is sent as "0.5".
        WithdrawApi.doRedPacketAward(uid, amount + "", requestType,
                new RedPacketHttpCallback(this));
    }

    /**
     * 是否加载成功
     */
    boolean adLoaded;
    private boolean adShowing;
    ToRewardVideoAd2 rewardVideoAd;
    private boolean dismissWhenNotReady;

    /**
     * 加载激励视频
     */
    private void loadRewardVideo() {
        ToAdParam adParam = new ToAdParam.Builder()
                .adSceneId("b0643b954602")
                .adScene("\u7ea2\u5305\u6fc0\u52b1")
                .build();
        // A new listener is created for each load, and it writes adLoaded and rewardVideoAd back
        // into this dialog.
        ToAdManager.getInstance().loadRewardVideoAd(getHostActivity(), adParam, new RewardVideoAdListener(this));
    }

    /**
     * 预加载信息流广告
     */
    final void preloadRetainNativeAd() {
        ToAdParam adParam = new ToAdParam.Builder()
                .adSceneId("49c8442579df")
                .adScene("\u4fe1\u606f\u6d41-\u73b0\u91d1\u7ea2\u5305-\u633d\u7559")
                .build();
        // Called from onCreate and again when the video is shown.
        ToAdManager.getInstance().preloadNativeAd(getHostActivity(), adParam);
    }

    /**
     * 显示激励视频
     */
    private void showRewardVideo() {
        // Example: the first play closed while offline, so noNetwork is true and the dialog stayed
        // open. The next tap lands here and retries the claim if the network is back, and the
        // check below does not replay the video because adShowing is still true.
        if (this.adShowing && this.noNetwork) { // 广告已展示但之前因无网络未发出请求，重试
            if (!MachineUtils.isNetworkAvailable(AppContext.getContext())) { // 当前无网络
                ToastUtils.show(R.string.to_wd_network_error);
                return;
            }
            requestRedPacket();
        }

        if (this.adLoaded && rewardVideoAd != null && !this.adShowing) {
            this.adShowing = true;
            rewardVideoAd.show(getHostActivity());
        }
    }

    private View receiveButton;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setOnKeyListener(new RewardReceiveKeyListener(this));

        // adEnabled decides the whole claim flow, so it is fixed here before any click can reach
        // tryReward.
        adEnabled = WithdrawHelper.shouldShowRedPacket();
        if (adEnabled) { // 有广告，拉取广告
            loadRewardVideo();
        }

        findViewById(R.id.rl_root).setOnClickListener(this);
        findViewById(R.id.iv_bg).setOnClickListener(this);
        receiveButton = findViewById(R.id.btn_receive);
        receiveButton.setOnClickListener(this);
        AnimUtil.startAnimation(receiveButton);

        ImageView iconImage = findViewById(R.id.iv_icon);
        Drawable icon = ClickUtils.getAppIcon(getContext());
        // Only a BitmapDrawable is rounded with the 5dp corner radius; any other drawable is shown
        // as it is.
        if (icon instanceof BitmapDrawable) {
            iconImage.setImageBitmap(
                    ImageLoader.toRoundedCorners(((BitmapDrawable) icon).getBitmap(),
                            ScreenInfo.dp2px(5f)));
        } else {
            iconImage.setImageDrawable(icon);
        }

        TextView title = findViewById(R.id.tv_app_name);
        // The tips text keeps its layout value unless the ad config supplies a non-empty one.
        if (AdConfigManager.getConfig() != null && !TextUtils.isEmpty(
                AdConfigManager.getConfig().cashRewardTips)) {
            ((TextView) findViewById(R.id.tv_tips)).setText(
                    AdConfigManager.getConfig().cashRewardTips);
        }
        title.setText(ClickUtils.getAppName(getContext()));
        ((TextView) findViewById(R.id.tv_max_reward)).setText(Html.fromHtml(
                getContext().getString(R.string.to_wd_max_reward, maxReward)));
        findViewById(R.id.iv_close).setOnClickListener(this);

        // 注册微信登录广播
        loginReceiver = new WxLoginReceiver(this);
        // Unregistered in onDetachedFromWindow with the same receiver instance.
        LocalBroadcastManager.getInstance(getHostActivity())
                .registerReceiver(loginReceiver, new IntentFilter("action_wx_login"));

        preloadRetainNativeAd();

        DotActionParams params = new DotActionParams.Builder()
                .setEventId("1000000019")
                .build();
        WithdrawApi.reportDotAction(SessionManager.getInstance().getDotUserInfo(), params, null);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // 注销微信登录广播
        LocalBroadcastManager.getInstance(getHostActivity()).unregisterReceiver(loginReceiver);

        if (receiveButton != null) {
            receiveButton.clearAnimation();
        }
    }

    @Override
    public void onStay() {
        // Runs the receive button's full click path, including the login check and the event
        // report.
        findViewById(R.id.btn_receive).performClick();
    }

    @Override
    public void onLeave() {
        dismiss();
        ToCashRewardCallback callback = ToWithdrawManager.sCashRewardCallback;
        if (callback != null) {
            callback.onCashRewardCancel();
            ToWithdrawManager.sCashRewardCallback = null;
        }
    }

    public static void showDialog(Activity activity, float amount, int maxReward,
                                  int requestType) {
        WithdrawRewardReceiveDialog dialog =
                new WithdrawRewardReceiveDialog(activity, amount, maxReward, requestType);
        dialog.show();
    }
}
